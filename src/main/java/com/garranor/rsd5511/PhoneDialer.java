package com.garranor.rsd5511;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Places USSD and phone calls for mainUI, but only once CALL_PHONE has been granted.
 */
final class PhoneDialer extends Lambda implements Function1 {
    final mainUI activity;

    PhoneDialer(mainUI mainUIVar) {
        super(1);
        this.activity = mainUIVar;
    }

    @Override
    public Object invoke(Object code) {
        // The argument is cast to String, so any other type throws ClassCastException.
        dial((String) code);
        return Unit.INSTANCE;
    }

    public final void dial(String code) {
        Intent intent = new Intent("android.intent.action.CALL");
        // '#' has to be escaped in a tel: URI
        intent.setData(Uri.parse(StringsKt.replace("tel: " + code, "#", "%23", false)));
        // Without the permission no call is placed. Below API 23 nothing else happens, since
        // runtime permission requests exist only from API 23.
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.activity.requestPhonePermissions();
            }
        } else {
            this.activity.startActivity(intent);
        }
    }
}
