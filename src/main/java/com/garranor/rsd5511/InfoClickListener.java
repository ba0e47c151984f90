/*
 * Opens the infoui screen with an explicit intent from the main activity whenever the attached
 * view is clicked.
 */
package com.garranor.rsd5511;

import android.content.Intent;
import android.view.View;

final class InfoClickListener implements View.OnClickListener {
    final mainUI activity;

    InfoClickListener(mainUI mainUIVar) {
        this.activity = mainUIVar;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, infoui.class);
        this.activity.startActivity(intent);
    }
}
