package com.garranor.rsd5511;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

/**
 * Dials the balance-check USSD code of the checked carrier. The buttons are tested in a fixed
 * order, and the first checked one decides which code is dialed.
 */
final class UssdBalanceClickListener implements View.OnClickListener {
    final mainUI activity;
    final PhoneDialer sender;

    UssdBalanceClickListener(mainUI activity, PhoneDialer sender) {
        this.activity = activity;
        this.sender = sender;
    }

    @Override
    public final void onClick(View view) {
        RadioButton radioButton = (RadioButton) activity.findCachedView(ResourceIds.zainrd);
        if (radioButton.isChecked()) {
            sender.dial("*321#");
            return;
        }
        RadioButton radioButton2 = (RadioButton) activity.findCachedView(ResourceIds.asiard);
        if (radioButton2.isChecked()) {
            sender.dial("*299#");
            return;
        }
        RadioButton radioButton3 = (RadioButton) activity.findCachedView(ResourceIds.korekrd);
        if (radioButton3.isChecked()) {
            sender.dial("*250#");
        } else {
            // No carrier is chosen, so nothing is dialed and the user is asked to pick one.
            Toast.makeText(activity, R.string.chooscomp, Toast.LENGTH_LONG).show();
        }
    }
}
