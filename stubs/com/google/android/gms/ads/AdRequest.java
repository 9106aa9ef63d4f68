// Stand-in for Google Mobile Ads' AdRequest (the ads SDK is not served): only what AdsManagerClass calls.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code that a load reports when no ad is filled. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * This builder has no setters, unlike the SDK's.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
