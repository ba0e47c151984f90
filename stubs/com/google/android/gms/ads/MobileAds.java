// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): it serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
