/*
 * Sends a transfer request when the send button on transulateUI is pressed. It reads the carrier
 * from the launching intent's "compname" extra and the amount and number from two text fields. It
 * then either dials a carrier-specific code through CallDialer or opens an SMS compose screen.
 */
package com.garranor.rsd5511;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import kotlin.jvm.internal.Ref;

final class SendSmsClickListener implements View.OnClickListener {
    final transulateUI activity;
    final CallDialer dialer;
    /**
     * Holds the intent that started the activity, captured in onCreate.
     */
    final Ref.ObjectRef<Intent> intentHolder;

    SendSmsClickListener(transulateUI activity, Ref.ObjectRef<Intent> intentHolder, CallDialer callDialer) {
        this.activity = activity;
        this.intentHolder = intentHolder;
        this.dialer = callDialer;
    }

    @Override
    public final void onClick(View view) {
        String companyName = intentHolder.element.getExtras().getString("compname");
        // Both fields must be non-empty; if either has length 0, a toast is shown and nothing is
        // sent.
        if (((EditText) activity.findView(ResourceIds.plancamounth)).length() <= 0 || ((EditText) activity.findView(ResourceIds.thersever)).length() <= 0) {
            Toast.makeText(activity, R.string.box, Toast.LENGTH_LONG).show();
            return;
        }
        Editable amount = ((EditText) activity.findView(ResourceIds.plancamounth)).getText();
        Editable number = ((EditText) activity.findView(ResourceIds.thersever)).getText();
        if (companyName != null) {
            // Each carrier takes the transfer in its own format. A null or unmatched name does
            // nothing.
            switch (companyName) {
                case "korek":
                    // With amount "10" and number "123", the code is "*215*10*123#". CallDialer
                    // escapes the '#' before dialing.
                    dialer.dial("*215*" + amount + '*' + number + '#');
                    return;
                case "acia":
                    dialer.dial("*123*" + amount + '*' + number + '#');
                    return;
                case "zain":
                    // Zain opens an SMS to 21112 instead of dialing. The text is the number, two
                    // spaces, then the amount, e.g. "123  10".
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("sms: 21112"));
                    intent.putExtra("android.intent.extra.TEXT", number + "  " + amount);
                    activity.startActivity(intent);
                    return;
                default:
                    return;
            }
        }
    }
}
