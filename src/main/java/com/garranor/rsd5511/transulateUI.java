/*
 * Hosts the send screen. onCreate wires the send button to SendSmsClickListener and the contact
 * button to ContactPickClickListener, and starts loading an interstitial ad that
 * InterstitialAdListener shows once loaded. A picked contact returns through onActivityResult and
 * fills the number field. The banner AdView is set up in onStart, and the pause, resume and
 * destroy callbacks forward to it.
 */
package com.garranor.rsd5511;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;

public final class transulateUI extends AppCompatActivity {
    /**
     * Read by InterstitialAdListener through getInterstitialAd.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Never assigned here, so it keeps its default of 0; the contact pick and its result both use
     * this value.
     */
    private int requestCode;
    public AdView mAdView;
    /**
     * Created lazily on the first findView call and keyed by view id.
     */
    private HashMap<Integer, View> viewCache;

    public static final InterstitialAd getInterstitialAd(transulateUI activity) {
        return activity.mInterstitialAd;
    }

    /**
     * Each id is looked up with findViewById only once. A null result is stored too, but get
     * returns null again, so a missing view is looked up on every call.
     */
    public View findView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    public final int getRequestCode() {
        return requestCode;
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Acts only on the contact-pick request code with RESULT_OK.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // Fills the number field from the "data1" column of the first row of the picked
            // contact's URI.
            Uri data = intent.getData();
            String[] projection = new String[1000];
            for (int i = 0; i < 1000; i++) {
                projection[i] = "data1";
            }
            Cursor cursor = getContentResolver().query(data, projection, null, null, null);
            cursor.moveToFirst();
            ((EditText) findView(ResourceIds.thersever)).setText(cursor.getString(cursor.getColumnIndex("data1")));
            cursor.close();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        CallDialer callDialer = new CallDialer(this);
        super.onCreate(bundle);
        setContentView(R.layout.sendui);
        // Wraps the launching intent so SendSmsClickListener can read its "compname" extra.
        Ref.ObjectRef<Intent> intentHolder = new Ref.ObjectRef<>();
        intentHolder.element = getIntent();
        this.mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is attached after loadAd has started, and it shows the ad in its onAdLoaded
        // callback.
        mInterstitialAd.setAdListener(new InterstitialAdListener(this));
        ((Button) findView(ResourceIds.sendbut)).setOnClickListener(new SendSmsClickListener(this, intentHolder, callDialer));
        ((Button) findView(ResourceIds.button)).setOnClickListener(new ContactPickClickListener(this));
    }

    @Override
    public void onDestroy() {
        // mAdView is assigned in onStart. onDestroy, onPause and onResume use it without a null
        // check.
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mAdView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Android runs onStart before onResume, so mAdView is set by this point.
        mAdView.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Looked up again on every onStart, and each time a new banner request is made.
        this.mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
