/*
 * Identical to AdMobNativeAdView apart from its type, which gives the on-resume slot its own view
 * class.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The on-resume native ad, driven by NativeOnResumeLoader.
 */
public class AdMobNativeOnResume extends AdMobNativeAdView {

    public AdMobNativeOnResume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
