/*
 * Same as the base native ad view, as a distinct type for the third rewarded slot; callers use the
 * base callbacks interface.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The third rewarded native ad, driven by NativeInterstitialRewarded3Loader.
 */
public class AdMobNativeInterstitialRewarded3 extends AdMobNativeAdView {

    public AdMobNativeInterstitialRewarded3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
