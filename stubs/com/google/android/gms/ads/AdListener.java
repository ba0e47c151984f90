// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the callback an ad reports to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
