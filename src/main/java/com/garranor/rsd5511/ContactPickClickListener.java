/*
 * Opens the system picker for phone-number contacts. The result comes back to
 * transulateUI.onActivityResult.
 */
package com.garranor.rsd5511;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ContactPickClickListener implements View.OnClickListener {
    final transulateUI activity;

    ContactPickClickListener(transulateUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setData(Uri.parse("content://contacts/people/"));
        intent.setType("vnd.android.cursor.dir/phone_v2");
        // The request code comes from the activity, so onActivityResult can match this pick.
        activity.startActivityForResult(intent, activity.getRequestCode());
    }
}
