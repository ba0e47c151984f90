/*
 * Builds a CALL intent for a code string and starts it from the given activity, or shows a toast
 * if CALL_PHONE is not granted. As a one-argument Kotlin function it can be passed where a
 * Function1 is expected, while SendSmsClickListener calls dial directly.
 */
package com.garranor.rsd5511;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class CallDialer extends Lambda implements Function1 {
    final transulateUI activity;

    CallDialer(transulateUI activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Casts its argument to String, so any other type throws ClassCastException; the result is
     * always Unit.
     */
    @Override
    public Object invoke(Object code) {
        dial((String) code);
        return Unit.INSTANCE;
    }

    public final void dial(String code) {
        // Example: code "*1#" gives the URI "tel: *1%23", since every '#' is replaced.
        Intent intent = new Intent("android.intent.action.CALL");
        // '#' must be escaped in a tel: URI
        intent.setData(Uri.parse(StringsKt.replace("tel: " + code, "#", "%23", false)));
        // Without the permission, no call is attempted and a toast says why.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, R.string.permisn, Toast.LENGTH_LONG).show();
            return;
        }
        activity.startActivity(intent);
    }
}
