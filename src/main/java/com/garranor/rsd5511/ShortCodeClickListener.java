/*
 * Dials a fixed short number for whichever carrier radio button in mainUI is checked, passing it
 * to PhoneDialer. If none is checked, it shows the choose-company toast.
 */
package com.garranor.rsd5511;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

final class ShortCodeClickListener implements View.OnClickListener {
    final mainUI activity;
    final PhoneDialer dialer;

    ShortCodeClickListener(mainUI activity, PhoneDialer dialer) {
        this.activity = activity;
        this.dialer = dialer;
    }

    @Override
    public final void onClick(View view) {
        // Buttons are tested in the order zain, asia, korek, and the first checked one decides the
        // number.
        RadioButton zainrd = (RadioButton) activity.findCachedView(ResourceIds.zainrd);
        if (zainrd.isChecked()) {
            dialer.dial("107");
            return;
        }
        RadioButton asiard = (RadioButton) activity.findCachedView(ResourceIds.asiard);
        if (asiard.isChecked()) {
            dialer.dial("111");
            return;
        }
        RadioButton korekrd = (RadioButton) activity.findCachedView(ResourceIds.korekrd);
        if (korekrd.isChecked()) {
            dialer.dial("411");
        } else {
            // Reached only when none of the three buttons is checked.
            Toast.makeText(activity, R.string.chooscomp, Toast.LENGTH_LONG).show();
        }
    }
}
