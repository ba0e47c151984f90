/*
 * Handles a click that picks the asia carrier. It hides the compnam view, shows imageView with the
 * asiya drawable, and saves "asia" under the "name" key through the editor that the activity hands
 * in.
 */
package com.garranor.rsd5511;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

final class AsiaSelectListener implements View.OnClickListener {
    final mainUI activity;

    final SharedPreferences.Editor editor;

    AsiaSelectListener(mainUI mainUIVar, SharedPreferences.Editor editor) {
        this.activity = mainUIVar;
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        this.activity.findCachedView(ResourceIds.compnam).setVisibility(View.INVISIBLE);
        this.activity.findCachedView(ResourceIds.imageView).setVisibility(View.VISIBLE);
        // getIdentifier resolves the drawable by name at run time and returns 0 if no such
        // resource exists in the package.
        int imgResourceID = this.activity.getResources().getIdentifier("drawable/asiya", null, this.activity.getPackageName());
        ((ImageView) this.activity.findCachedView(ResourceIds.imageView)).setImageResource(imgResourceID);
        // Remember the chosen carrier
        this.editor.putString("name", "asia");
        // apply() writes to disk in the background and returns nothing, so the click never waits
        // on storage.
        this.editor.apply();

    }
}
