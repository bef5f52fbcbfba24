// Stand-in for the AdMob SDK's NativeAd (not the real SDK): a test ad that names its ad unit.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fixed text here, where AdMob returns the served ad's headline.
     */
    public String getHeadline() {
        return "Test native ad";
    }

    public String getBody() {
        return "Ad unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
