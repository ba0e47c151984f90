// Replacement for Google Play services' vision Frame (runs inside Play services on a phone):
// it holds the bitmap that TextRecognizer reads.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public final class Frame {
    private Bitmap bitmap;

    private Frame() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static final class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            return this;
        }

        /**
         * Returns a frame even with no bitmap set; the library's build throws
         * IllegalStateException then.
         */
        public Frame build() {
            return frame;
        }
    }
}
