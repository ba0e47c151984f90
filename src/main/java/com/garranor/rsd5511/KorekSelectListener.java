/*
 * Handles a click that picks the korek carrier. It hides compnam, shows imageView with the korek
 * drawable, and stores "korek" under the "name" key through the editor passed in by the activity.
 */
package com.garranor.rsd5511;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

final class KorekSelectListener implements View.OnClickListener {
    final mainUI activity;

    final SharedPreferences.Editor editor;

    KorekSelectListener(mainUI mainUIVar, SharedPreferences.Editor editor) {
        this.activity = mainUIVar;
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        this.activity.findCachedView(ResourceIds.compnam).setVisibility(View.INVISIBLE);
        this.activity.findCachedView(ResourceIds.imageView).setVisibility(View.VISIBLE);
        // The drawable is looked up by name at run time, and getIdentifier returns 0 when that
        // name is missing.
        int imgResourceID = this.activity.getResources().getIdentifier("drawable/korek", null, this.activity.getPackageName());
        ((ImageView) this.activity.findCachedView(ResourceIds.imageView)).setImageResource(imgResourceID);
        // Remember the chosen carrier
        this.editor.putString("name", "korek");
        // apply() saves asynchronously, so the stored choice persists without blocking the UI
        // thread.
        this.editor.apply();

    }
}
