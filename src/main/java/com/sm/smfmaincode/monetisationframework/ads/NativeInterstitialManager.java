/*
 * Wraps a native full-screen interstitial view from the activity's layout and forwards its events
 * to one listener. Unlike the exit ad managers, it takes its ad unit id from the caller.
 * showInterstitial shows the ad if the view already holds one; otherwise it starts a load and
 * returns false. reloadInterstitial starts a load directly. The loading flag is raised at each
 * load and lowered when the load succeeds or fails.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.app.Activity;
import android.util.Log;

import com.sm.phoneringtones.R;

public class NativeInterstitialManager {

    public    boolean loading=false;

    public String adUnitId;

    public Activity activity;

    AdMobNativeFullScreenInterstitial nativeInterstitial;


    InterstitialAdListener listener;

    public interface InterstitialAdListener {
        void onPrimaryAction();
        void onSecondaryAction();
        void onLoaded();
        void onFailed();
    }



    public NativeInterstitialManager(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;

    }

    private boolean tryShowInterstitial() {
        if (nativeInterstitial != null && nativeInterstitial.isAdLoaded()) {
            nativeInterstitial.showAd();
            return true;
        } else {
            loadInterstitial();
            return false;
        }
    }
    private void loadInterstitial() {
        if (activity != null) {
            // Bound on the first load only; the layout must contain this view id, or findViewById
            // returns null.
            if (nativeInterstitial == null) {

                nativeInterstitial = activity.findViewById(R.id.native_fullscreen_interstitial);
                // Maps view events to the listener: a load result goes to onLoaded or onFailed,
                // closing goes to onSecondaryAction and the action button goes to onPrimaryAction,
                // while onAdShown is not forwarded. None of these calls check for null, so
                // setListener must run before the first load.
                nativeInterstitial.setAdMobNativeFullScreenInterface(new AdMobNativeFullScreenInterstitial.AdMobNativeFullScreenInterface() {
                    @Override
                    public void onAdShown() {  }

                    @Override
                    public void onAdLoaded() {
                        Log.e("interstitialTest123","native int loaded: " );
                        loading = false;
                        listener.onLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        loading = false;
                        Log.e("!!!!!", "onNativeInterstitialFailedToLoad: " );
                        listener.onFailed();

                    }

                    @Override
                    public void onAdClosed() {

                        listener.onSecondaryAction();
                        Log.e("interstitialTest123","onInterstitialClosed: 123 ");
                    }

                    @Override
                    public void onActionClicked() {

                        listener.onPrimaryAction();

                    }
                });

            }
            loading = true;
            nativeInterstitial.loadAd(activity, adUnitId);


        }
    }

    public boolean showInterstitial(Activity activity, String adTag) {

        if (tryShowInterstitial()) {
            return true;
        }
        return false;
    }

    public void reloadInterstitial() {
        loadInterstitial();
    }
    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }




}
