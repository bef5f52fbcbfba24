/*
 * Loads one AdMob native ad into a full-screen frame and shows it on demand. loadAd fills the
 * headline, body and call-to-action texts and keeps the ad as the loaded marker. showAd clears
 * that marker and makes the frame visible, so isAdLoaded is true only between a successful load
 * and the next show. Both buttons and both load outcomes report through one callbacks object,
 * which must be set before any load or click.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.sm.phoneringtones.R;

/**
 * A native ad view that covers the screen while it shows. loadAd asks AdMob for one ad and binds
 * its headline, body and call to action. showAd uses that ad up, so the next show needs a new load.
 * The close button hides the view. It stays hidden until shown.
 */
public class AdMobNativeAdView extends FrameLayout {
    /**
     * Tracks only what showAd and closeAd set; setVisibility calls made elsewhere do not update
     * it.
     */
    public boolean isShowing = false;
    private NativeAd nativeAd;
    private AdMobNativeFullScreenInterface callbacks;

    public interface AdMobNativeFullScreenInterface {
        void onAdLoaded();
        void onAdClicked();
        void onAdShown();
        void onAdClosed();
        void onAdFailedToLoad();
    }

    public AdMobNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.native_ad_content, this);
        setVisibility(GONE);
        // Hides first and then reports, so the onAdClosed callback already sees isShowing as
        // false.
        findViewById(R.id.ad_close).setOnClickListener(view -> {
            closeAd();
            callbacks.onAdClosed();
        });
        findViewById(R.id.ad_call_to_action).setOnClickListener(view -> callbacks.onAdClicked());
    }

    public void setAdMobNativeFullScreenInterface(AdMobNativeFullScreenInterface callbacks) {
        this.callbacks = callbacks;
    }

    public void loadAd(Activity activity, String adUnitId) {
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(ad -> {
                    // Kept only as the loaded marker. The texts are bound now, so a later show
                    // displays whatever was bound at load time.
                    nativeAd = ad;
                    ((TextView) findViewById(R.id.ad_headline)).setText(ad.getHeadline());
                    ((TextView) findViewById(R.id.ad_body)).setText(ad.getBody());
                    ((TextView) findViewById(R.id.ad_call_to_action)).setText(ad.getCallToAction());
                    callbacks.onAdLoaded();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("nativeAd", "onAdFailedToLoad: " + adError);
                        callbacks.onAdFailedToLoad();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public boolean isAdLoaded() {
        return nativeAd != null;
    }

    public void showAd() {
        // Cleared before onAdShown runs, so the callback already sees isAdLoaded as false. Nothing
        // here checks for a loaded ad, so callers test isAdLoaded first.
        nativeAd = null;
        isShowing = true;
        setVisibility(VISIBLE);
        callbacks.onAdShown();
    }

    /**
     * Hides without reporting anything; only the close-button path also calls onAdClosed.
     */
    public void closeAd() {
        isShowing = false;
        setVisibility(GONE);
    }
}
