/*
 * Sends the balance query for whichever carrier radio is checked. zainrd opens an SMS intent,
 * while asiard and korekrd dial a USSD code through the shared PhoneDialer. If none is checked, a
 * toast asks the user to choose a carrier.
 */
package com.garranor.rsd5511;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

final class BalanceCodeClickListener implements View.OnClickListener {
    final mainUI activity;

    final PhoneDialer dialer;

    BalanceCodeClickListener(mainUI mainUIVar, PhoneDialer dialer) {
        this.activity = mainUIVar;
        this.dialer = dialer;
    }

    @Override
    public final void onClick(View view) {
        // The radios are tested in a fixed order, zainrd, then asiard, then korekrd, and the first
        // checked one wins.
        RadioButton zainrd = (RadioButton) this.activity.findCachedView(ResourceIds.zainrd);
        if (zainrd.isChecked()) {
            // Zain's balance is queried by SMS, the others by USSD code
            Intent intent = new Intent("android.intent.action.VIEW");
            // This branch uses an ACTION_VIEW intent rather than PhoneDialer, so the CALL_PHONE
            // permission check does not apply here.
            intent.setData(Uri.parse("sms: 2042"));
            intent.putExtra("android.intent.extra.TEXT", "1");
            this.activity.startActivity(intent);
        } else {
            RadioButton asiard = (RadioButton) this.activity.findCachedView(ResourceIds.asiard);
            if (asiard.isChecked()) {
                this.dialer.dial("*288#");
            } else {
                RadioButton korekrd = (RadioButton) this.activity.findCachedView(ResourceIds.korekrd);
                if (korekrd.isChecked()) {
                    this.dialer.dial("*202#");
                } else {
                    // Reached when none of the three radios is checked.
                    Toast.makeText(this.activity, R.string.chooscomp, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
