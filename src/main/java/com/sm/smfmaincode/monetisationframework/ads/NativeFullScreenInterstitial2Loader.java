/*
 * Drives a full-screen native ad view that lives in the activity's layout and reports its
 * lifecycle to one listener. The first load looks the view up by id and attaches a callback once,
 * and every later load reuses that view. loading is set when a request starts and cleared when the
 * view reports loaded or failed. show displays an ad that is already loaded. If none is ready, it
 * starts a load with the stored adUnitId and returns false, so callers can try again after
 * onLoaded.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.app.Activity;
import android.util.Log;

import com.sm.phoneringtones.R;

public class NativeFullScreenInterstitial2Loader {

    public Activity activity;
    public String adUnitId;

    FullScreenInterstitial2Listener listener;
    AdMobNativeFullScreenInterstitial2 ad;

    /**
     * True from the moment a load request is sent until the view reports a result; closing a shown
     * ad does not reset it.
     */
    public boolean loading = false;


    public NativeFullScreenInterstitial2Loader(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * @return true if interstitial was loaded and could be shown, false otherwise
     */


    private boolean tryShow() {
        if (ad != null && ad.isAdLoaded()) {
            ad.showAd();
            return true;
        } else {
            loadAd();
            return false;
        }
    }


    private void loadAd() {
        if (activity != null) {
            // The view and its callback are bound only once. The activity's current layout must
            // contain native_fullscreen_interstitial2, or the next line throws on a null view.
            if (ad == null) {
                ad = activity.findViewById(R.id.native_fullscreen_interstitial2);
                ad.setAdMobNativeFullScreenInterface(new AdMobNativeFullScreenInterstitial2.AdMobNativeFullScreenInterface() {
                    @Override
                    public void onAdLoaded() {
                        Log.e("interstitialTest123", "native int loaded: ");
                        loading = false;
                        // Every callback here calls listener with no null check, so setListener
                        // must run before the first load finishes.
                        listener.onLoaded();
                    }

                    @Override
                    public void onAdClicked() {
                    }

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
                        loading = false;
                        Log.e("!!!!!", "onNativeInterstitialFailedToLoad: ");
                        listener.onFailed();
                    }

                });
            }
            loading = true;
            ad.loadAd(activity, adUnitId);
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

    public interface FullScreenInterstitial2Listener {
        public void onShown();

        public void onDismissed();

        public void onLoaded();
        public void onFailed();

    }

    public void setListener(FullScreenInterstitial2Listener listener) {
        this.listener = listener;
    }
}
