/*
 * Dials one of three USSD codes through PhoneDialer, chosen by the carrier radio button checked in
 * mainUI. If no carrier is selected, a toast asks for one.
 */
package com.garranor.rsd5511;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

final class UssdBalanceClickListener implements View.OnClickListener {
    final mainUI activity;
    final PhoneDialer dialer;

    UssdBalanceClickListener(mainUI activity, PhoneDialer dialer) {
        this.activity = activity;
        this.dialer = dialer;
    }

    @Override
    public final void onClick(View view) {
        // The order is zain, then asia, then korek, and each match returns at once, so at most one
        // code is dialed.
        RadioButton zainrd = (RadioButton) activity.findCachedView(ResourceIds.zainrd);
        if (zainrd.isChecked()) {
            dialer.dial("*321#");
            return;
        }
        RadioButton asiard = (RadioButton) activity.findCachedView(ResourceIds.asiard);
        if (asiard.isChecked()) {
            dialer.dial("*299#");
            return;
        }
        RadioButton korekrd = (RadioButton) activity.findCachedView(ResourceIds.korekrd);
        if (korekrd.isChecked()) {
            dialer.dial("*250#");
        } else {
            // Reached only when all three buttons are unchecked, so nothing is dialed.
            Toast.makeText(activity, R.string.chooscomp, Toast.LENGTH_LONG).show();
        }
    }
}
