package com.garranor.rsd5511;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

/**
 * Dials the checked carrier's USSD menu code. The buttons are tested in a fixed order, and the
 * first checked one decides the code.
 */
final class UssdMenuClickListener implements View.OnClickListener {
    final mainUI activity;
    final PhoneDialer sender;

    UssdMenuClickListener(mainUI activity, PhoneDialer sender) {
        this.activity = activity;
        this.sender = sender;
    }

    @Override
    public final void onClick(View view) {
        RadioButton radioButton = (RadioButton) activity.findCachedView(ResourceIds.zainrd);
        if (radioButton.isChecked()) {
            sender.dial("*100#");
            return;
        }
        RadioButton radioButton2 = (RadioButton) activity.findCachedView(ResourceIds.asiard);
        if (radioButton2.isChecked()) {
            sender.dial("*133#");
            return;
        }
        RadioButton radioButton3 = (RadioButton) activity.findCachedView(ResourceIds.korekrd);
        if (radioButton3.isChecked()) {
            sender.dial("*211#");
        } else {
            // Reached only when none is checked, so nothing is dialed.
            Toast.makeText(activity, R.string.chooscomp, Toast.LENGTH_LONG).show();
        }
    }
}
