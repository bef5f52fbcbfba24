/*
 * Inherits AdMobNativeAdView unchanged; callers use the base callbacks interface and setter
 * directly, with no rewarded-specific events.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rewarded native ad, driven by NativeInterstitialRewardedLoader.
 */
public class AdMobNativeInterstitialRewarded extends AdMobNativeAdView {

    public AdMobNativeInterstitialRewarded(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
