/*
 * A full-screen native interstitial whose setter adapts a caller's five-method listener onto the
 * base view's callbacks, passing each event straight through.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Native full-screen interstitial driven by NativeInterstitialManager. Its call to action reports
 * onActionClicked.
 */
public class AdMobNativeFullScreenInterstitial extends AdMobNativeAdView {

    /**
     * Hides the base interface of the same name inside this class, so the setter below overloads
     * the base setter rather than overriding it.
     */
    public interface AdMobNativeFullScreenInterface {
        void onAdShown();
        void onAdLoaded();
        void onAdFailedToLoad();
        void onAdClosed();
        void onActionClicked();
    }

    public AdMobNativeFullScreenInterstitial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdMobNativeFullScreenInterface(AdMobNativeFullScreenInterface callbacks) {
        super.setAdMobNativeFullScreenInterface(new AdMobNativeAdView.AdMobNativeFullScreenInterface() {
            @Override
            public void onAdLoaded() {
                callbacks.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                // The base view raises onAdClicked from the call-to-action button, so that press
                // arrives here as onActionClicked.
                callbacks.onActionClicked();
            }

            @Override
            public void onAdShown() {
                callbacks.onAdShown();
            }

            @Override
            public void onAdClosed() {
                callbacks.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad() {
                callbacks.onAdFailedToLoad();
            }
        });
    }
}
