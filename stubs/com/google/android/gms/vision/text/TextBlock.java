// Replacement for Google Play services' vision TextBlock: one block of text that tesseract found.
package com.google.android.gms.vision.text;

import android.graphics.Rect;

public final class TextBlock implements Text {
    private final Rect boundingBox;
    private final String value;

    TextBlock(Rect boundingBox, String value) {
        this.boundingBox = boundingBox;
        this.value = value;
    }

    @Override
    public Rect getBoundingBox() {
        return boundingBox;
    }

    @Override
    public String getValue() {
        return value;
    }
}
