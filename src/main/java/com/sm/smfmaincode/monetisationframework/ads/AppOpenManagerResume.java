package com.sm.smfmaincode.monetisationframework.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads one app open ad and shows it in the activity that was most recently started or resumed.
 * currentActivity is set only if this object is also registered for activity lifecycle callbacks.
 */
public class AppOpenManagerResume implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private AppOpenAd appOpenAd = null;
    /**
     * Static, so one showing flag is shared by every instance of this class.
     */
    private static boolean isShowingAd = false;
    private final Activity hostActivity;
    private Activity currentActivity;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private AppOpenAdListener listener;

    public AppOpenManagerResume(Activity mainActivity, AppOpenAdListener listener) {
        this.hostActivity = mainActivity;
        this.listener = listener;
        // Registers for process-wide lifecycle events, so onStart below runs on ON_START.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    /**
     * Create the request to be loaded for the ads
     */
    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Load the App Open Ads
     */
    public void loadAd() {
        Log.e("AdsLoaded123", "start");
        // Only one ad is held at a time. No request is made while one is loaded and has not yet
        // been dismissed or failed to show.
        if (isAdAvailable()) {
            return;
        }
        Log.e("AdsLoaded123", "start2");

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                // The ad stays held until it is dismissed after showing or fails to show;
                // isAdAvailable checks this field.
                appOpenAd = ad;

                listener.onAdLoaded();
                Log.e("loadAds", "onResume  -  onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                listener.onAdFailed();
                Log.e("loadAds", "onResume  -  onAdFailedToLoad");
            }
        };

        AdRequest request = buildAdRequest();
        AppOpenAd.load(
                hostActivity, "YOUR_APP_OPEN_AD_UNIT_ID", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        Log.e("AdsLoaded123", "end");

    }

    /**
     * Check if an ad is available
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Shows the ad if one isn't already showing, otherwise starts loading one.
     */
    public boolean showAdIfAvailable() {
        // If an ad is showing or none is held, a load is started instead and false is returned.
        if (!isShowingAd && isAdAvailable()) {
            Log.e("AdsTest453", "Will show ad.   resume");

        } else {
            Log.e("AdsTest453", "On test.");
            loadAd();
            return false;
        }

        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Set the reference to null so isAdAvailable() returns false.
                appOpenAd = null;
                // The ad must be cleared before loadAd. Otherwise loadAd sees an ad still held and
                // returns without loading.
                isShowingAd = false;
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // The failed ad is dropped, so the next show loads a new one.
                appOpenAd = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // The flag is set only when the SDK reports the ad on screen, not when show is
                // called.
                isShowingAd = true;
            }
        };

        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // Uses the last started or resumed activity. Destroying that activity resets it to null.
        appOpenAd.show(currentActivity);
        return true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.e("TestNewAds123","onStart");
    }


    /**
     * ActivityLifecycleCallback interface
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
