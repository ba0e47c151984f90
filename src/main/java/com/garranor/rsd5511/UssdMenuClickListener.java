/*
 * Chooses one USSD code per carrier from mainUI's radio buttons and hands it to PhoneDialer. It
 * shows a toast when no carrier is checked.
 */
package com.garranor.rsd5511;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

final class UssdMenuClickListener implements View.OnClickListener {
    final mainUI activity;
    final PhoneDialer dialer;

    UssdMenuClickListener(mainUI activity, PhoneDialer dialer) {
        this.activity = activity;
        this.dialer = dialer;
    }

    @Override
    public final void onClick(View view) {
        // Stops at the first checked button in zain, asia, korek order, so only one code is dialed
        // per click.
        RadioButton zainrd = (RadioButton) activity.findCachedView(ResourceIds.zainrd);
        if (zainrd.isChecked()) {
            dialer.dial("*100#");
            return;
        }
        RadioButton asiard = (RadioButton) activity.findCachedView(ResourceIds.asiard);
        if (asiard.isChecked()) {
            dialer.dial("*133#");
            return;
        }
        RadioButton korekrd = (RadioButton) activity.findCachedView(ResourceIds.korekrd);
        if (korekrd.isChecked()) {
            dialer.dial("*211#");
        } else {
            // No button is checked at this point, so the click only shows the toast.
            Toast.makeText(activity, R.string.chooscomp, Toast.LENGTH_LONG).show();
        }
    }
}
