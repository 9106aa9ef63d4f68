/*
 * The process creates this once, and onCreate starts the first interstitial load. loadBanner fills
 * any AdView a screen hands in. ShowInterstitial shows the loaded ad if there is one, clears it,
 * and always asks for the next. The field interstitialAd is written by the asynchronous load
 * callback, so it stays null until a load succeeds and again after each show.
 */
package com.dalroto.neon.photoeditor.Utils;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.dalroto.neon.photoeditor.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The application class. It keeps one interstitial loaded for the screens that show it and loads
 * banners into the views that they hand in.
 */
public class AdsManagerClass extends Application {

    /**
     * Public so that tests can filter the log by this tag and match the messages below.
     */
    public static final String TAG = "AdsManagerClass";

    InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        loadInterstitial();
    }

    public void loadBanner(AdView adView) {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Failures are only logged; no retry follows, so a failed banner stays empty.
                Log.d(TAG, "Banner failed to load: " + error.getMessage());
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded interstitial over the activity, if one is loaded, and loads the next one.
     */
    public void ShowInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            // Cleared after showing so one ad is never shown twice.
            interstitialAd = null;
        }
        // Runs even when nothing was shown, so every call leads to one new load and one logged
        // outcome if that load fails.
        loadInterstitial();
    }

    private void loadInterstitial() {
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.d(TAG, "Interstitial failed to load: " + error.getMessage());
                    }
                });
    }
}
