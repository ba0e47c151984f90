/*
 * Builds and dials a recharge code for the checked carrier radio. The rsedin field is validated
 * first. If it is empty, the cardn message is shown. If its length falls outside 13 to 16, the
 * validcrdn message is shown. Otherwise zainrd, asiard and korekrd are tested in that order, and
 * the first checked one picks the code that the shared PhoneDialer dials.
 */
package com.garranor.rsd5511;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

final class RechargeClickListener implements View.OnClickListener {
    final mainUI activity;

    final PhoneDialer dialer;

    /**
     * This text is concatenated into each dial code. Because it is held as a reference, its
     * contents at the moment of the click are what get used.
     */
    final Editable cardNumber;

    RechargeClickListener(mainUI mainUIVar, PhoneDialer dialer, Editable cardNumber) {
        this.activity = mainUIVar;
        this.dialer = dialer;
        this.cardNumber = cardNumber;
    }

    @Override
    public final void onClick(View view) {
        EditText rsedin = (EditText)this.activity.findCachedView(ResourceIds.rsedin);

        if (rsedin.length() == 0) {
            Toast.makeText(this.activity, R.string.cardn, Toast.LENGTH_LONG).show();
        } else {
            int length = rsedin.length();
            // Recharge card numbers are 13 to 16 digits long
            if (13 <= length && 16 >= length) {
                RadioButton zainrd = (RadioButton)this.activity.findCachedView(ResourceIds.zainrd);
                if (zainrd.isChecked()) {
                    this.dialer.dial("*101#" + cardNumber + "#");
                } else {
                    RadioButton asiard = (RadioButton)this.activity.findCachedView(ResourceIds.asiard);
                    if (asiard.isChecked()) {
                        // With card number 1234567890123 this dials *133*1234567890123#, which
                        // PhoneDialer sends as a tel: URI with each # escaped to %23.
                        this.dialer.dial("*133*" + cardNumber + '#');
                    } else {
                        RadioButton korekrd = (RadioButton)this.activity.findCachedView(ResourceIds.korekrd);
                        if (korekrd.isChecked()) {
                            this.dialer.dial("*221*" + cardNumber + '#');
                        } else {
                            Toast.makeText(this.activity, "*101#" + cardNumber + '#', Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } else {
                Toast.makeText(this.activity, R.string.validcrdn, Toast.LENGTH_LONG).show();
            }
        }
    }
}
