/*
 * Handles the button that opens transulateUI with the chosen carrier. If none of the three radio
 * buttons in mainUI is checked, it shows a toast and stops. Otherwise it stores the carrier as a
 * "compname" extra, which SendSmsClickListener later reads to pick the transfer format.
 */
package com.garranor.rsd5511;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

final class CompanyPickClickListener implements View.OnClickListener {
    final mainUI activity;

    CompanyPickClickListener(mainUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RadioButton zainrd = (RadioButton) activity.findCachedView(ResourceIds.zainrd);
        // The nested checks reach the toast only when all three buttons are unchecked.
        if (!zainrd.isChecked()) {
            RadioButton asiard = (RadioButton) activity.findCachedView(ResourceIds.asiard);
            if (!asiard.isChecked()) {
                RadioButton korekrd = (RadioButton) activity.findCachedView(ResourceIds.korekrd);
                if (!korekrd.isChecked()) {
                    Toast.makeText(activity, R.string.chooscomp, Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
        // Each checked button overwrites "compname", so the last one checked in the order zain,
        // asia, korek wins. With zainrd and korekrd both checked, the extra is "korek".
        Intent intent = new Intent(activity, transulateUI.class);
        if (zainrd.isChecked()) {
            intent.putExtra("compname", "zain");
        }
        RadioButton asiard = (RadioButton) activity.findCachedView(ResourceIds.asiard);
        if (asiard.isChecked()) {
            intent.putExtra("compname", "acia");
        }
        RadioButton korekrd = (RadioButton) activity.findCachedView(ResourceIds.korekrd);
        if (korekrd.isChecked()) {
            intent.putExtra("compname", "korek");
        }
        activity.startActivity(intent);
    }
}
