package com.garranor.rsd5511;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

/**
 * Dials the three-digit short number of the checked carrier. The buttons are tested in a fixed
 * order, and the first match ends the search.
 */
final class ShortCodeClickListener implements View.OnClickListener {
    final mainUI activity;
    final PhoneDialer sender;

    ShortCodeClickListener(mainUI activity, PhoneDialer sender) {
        this.activity = activity;
        this.sender = sender;
    }

    @Override
    public final void onClick(View view) {
        RadioButton radioButton = (RadioButton) activity.findCachedView(ResourceIds.zainrd);
        if (radioButton.isChecked()) {
            sender.dial("107");
            return;
        }
        RadioButton radioButton2 = (RadioButton) activity.findCachedView(ResourceIds.asiard);
        if (radioButton2.isChecked()) {
            sender.dial("111");
            return;
        }
        RadioButton radioButton3 = (RadioButton) activity.findCachedView(ResourceIds.korekrd);
        if (radioButton3.isChecked()) {
            sender.dial("411");
        } else {
            // Reached only when none of the three buttons is checked.
            Toast.makeText(activity, R.string.chooscomp, Toast.LENGTH_LONG).show();
        }
    }
}
