// Stand-in for Google Mobile Ads' AdListener (the ads SDK is not served): banner load events.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * SDK's other callbacks are absent here.
     */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
