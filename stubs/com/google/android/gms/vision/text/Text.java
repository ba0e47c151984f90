// Replacement for Google Play services' vision Text: a piece of recognised text and where it lies.
package com.google.android.gms.vision.text;

import android.graphics.Rect;

public interface Text {
    Rect getBoundingBox();

    String getValue();
}
