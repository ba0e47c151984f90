/*
 * Shows the activity's interstitial ad as soon as it reports that it has loaded.
 */
package com.garranor.rsd5511;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class InterstitialAdListener extends AdListener {
    final transulateUI activity;

    InterstitialAdListener(transulateUI activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Checks isLoaded again before show and only logs if the ad is not ready.
        if (transulateUI.getInterstitialAd(activity).isLoaded()) {
            transulateUI.getInterstitialAd(activity).show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
}
