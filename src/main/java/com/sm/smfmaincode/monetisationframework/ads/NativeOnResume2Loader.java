/*
 * Manages a second native on-resume ad view taken from the activity's layout. show first stores
 * the given ad unit id, then displays a loaded ad. If none is ready, it starts a load with that id
 * and returns false. reload loads with the id stored last, which is the field's initial value
 * until show has run. The view is found and given its callback only on the first load. Loaded,
 * shown and closed events go to the listener, while a failed load only clears loading.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.app.Activity;
import android.util.Log;

import com.sm.phoneringtones.R;

public class NativeOnResume2Loader {

    public Activity activity;
    public String adUnitId = "YOUR_ON_RESUME2_AD_UNIT_ID";

    OnResume2Listener listener;
    AdMobNativeOnResume2 ad;

    public boolean loading = false;


    public NativeOnResume2Loader(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return true if interstitial was loaded and could be shown, false otherwise
     */


    private boolean tryShow() {
        if (ad != null && ad.isAdLoaded()) {
            ad.showAd();
            return true;
        } else {
            // A miss here starts a load, so a later show can succeed once onLoaded has arrived.
            loadAd();
            return false;
        }
    }


    private void loadAd() {
        if (activity != null) {
            if (ad == null) {
                // The activity's layout must include native_on_resume2, or the next call throws on
                // a null view.
                ad = activity.findViewById(R.id.native_on_resume2);
                ad.setAdMobNativeFullScreenInterface(new AdMobNativeOnResume2.AdMobNativeFullScreenInterface() {
                    @Override
                    public void onAdLoaded() {
                        Log.e("interstitialRewarded123", "native int loaded: ");
                        loading = false;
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

                    // The listener interface has no failure callback, so a failed load shows only
                    // as loading turning false.
                    @Override
                    public void onAdFailedToLoad() {

                        loading = false;
                        Log.e("!!!!!", "onNativeInterstitialFailedToLoad: ");
                    }

                });
            }
            loading = true;
            ad.loadAd(activity, adUnitId);
        }
    }

    public boolean show(Activity activity, String adUnitId) {
        // The id is stored before tryShow so that a load started by a miss uses it; an ad that is
        // already loaded is shown whatever id it was loaded with.
        this.adUnitId = adUnitId;
        if (tryShow()) {
            return true;
        } else {
            return false;
        }
    }

    public void reload() {
        loadAd();

    }

    public interface OnResume2Listener {
        public void onShown();

        public void onDismissed();

        public void onLoaded();
    }

    public void setListener(OnResume2Listener listener) {
        this.listener = listener;
    }
}
