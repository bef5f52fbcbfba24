/*
 * Controls the third rewarded native ad view found in the activity's layout and forwards its
 * events to a single listener. Ads are requested only through reload. Its first call looks the
 * view up by id and attaches a callback, and each call sets loading and starts a load. show
 * displays an ad only when the view says one is loaded. If not, it returns false and leaves
 * loading untouched, so the caller decides when to reload.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.app.Activity;
import android.util.Log;

import com.sm.phoneringtones.R;

public class NativeInterstitialRewarded3Loader {
    
    public Activity activity;
    
    InterstitialRewarded3Listener listener;
    AdMobNativeInterstitialRewarded3 ad;

    public boolean loading = false;
    
    public NativeInterstitialRewarded3Loader(Activity activity) {
        this.activity = activity;
    }
    
    /**
     * @return true if interstitial was loaded and could be shown, false otherwise
     */
    
    private boolean tryShow() {
        // ad stays null until the first reload, so show returns false before that.
        if (ad != null && ad.isAdLoaded()) {
            ad.showAd();
            return true;
        } else {
            return false;
        }
    }
    
    private void loadAd() {
        if (activity != null) {
            if (ad == null) {
                // Requires native_interstitial_rewarded3 in the activity's current layout; without
                // it the view is null and the next line throws.
                ad = activity.findViewById(R.id.native_interstitial_rewarded3);
                ad.setAdMobNativeFullScreenInterface(new AdMobNativeInterstitialRewarded3.AdMobNativeFullScreenInterface() {
                    @Override
                    public void onAdLoaded() {
                        Log.e("interstitialRewarded123", "native int loaded: ");
                        loading = false;
                        // As in every callback here, listener is called without a null check, so
                        // setListener must come before reload.
                        listener.onLoaded();
                    }

                    @Override
                    public void onAdClicked() {}

                    @Override
                    public void onAdShown() {
                        listener.onShown();
                    }

                    @Override
                    public void onAdClosed() {
                        listener.onDismissed();
                        Log.e("interstitialTest123", "onInterstitialClosed: 123 ");
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        // The failure reaches the listener while loading is still true, and it is
                        // cleared only afterwards.
                        listener.onFailed();
                        loading = false;
                        Log.e("!!!!!", "onNativeInterstitialFailedToLoad: ");
                    }
                    
                    
                });
            }
            loading = true;
            ad.loadAd(activity, "YOUR_INTERSTITIAL_REWARDED3_AD_UNIT_ID");
        }
    }

    public boolean show(Activity activity, String adUnitId) {
        if (tryShow()) {
            return true;
        } else {
            return false;
        }
    }
    
    public void reload() {
        loadAd();
    }

    public interface InterstitialRewarded3Listener {
        public void onShown();

        public void onDismissed();

        public void onLoaded();

        public void onFailed();

    }

    public void setListener(InterstitialRewarded3Listener listener) {
        this.listener = listener;
    }

}
