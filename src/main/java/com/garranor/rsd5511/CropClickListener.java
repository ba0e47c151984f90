/*
 * Starts the cropper library's crop flow with the main activity as the caller, so the crop result
 * is delivered back to that activity.
 */
package com.garranor.rsd5511;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;

final class CropClickListener implements View.OnClickListener {
    final mainUI activity;

    CropClickListener(mainUI mainUIVar) {
        this.activity = mainUIVar;
    }

    @Override
    public final void onClick(View view) {
        // Opens the image cropper from this activity
        CropImage.activity().start(this.activity);
    }
}
