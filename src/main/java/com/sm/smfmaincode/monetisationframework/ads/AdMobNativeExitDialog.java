/*
 * Adds an exit button to the native ad view and narrows its callbacks to close, load finished and
 * exit. The listener must be set through this class's setter before any click or load, since both
 * the exit click and the wrapped callbacks read it.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sm.phoneringtones.R;

/**
 * Native exit ad: its exit button ends the activity's task, the close button hides it.
 */
public class AdMobNativeExitDialog extends AdMobNativeAdView {
    private AdMobNativeFullScreenInterface exitCallbacks;

    /**
     * Shares its simple name with the parent's interface and hides it inside this class. The
     * setter below is therefore an overload, not an override.
     */
    public interface AdMobNativeFullScreenInterface {
        void onAdClosed();
        void onAdLoadFinished();
        void onExitClicked();
    }

    public AdMobNativeExitDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        View exit = findViewById(R.id.ad_exit);
        exit.setVisibility(VISIBLE);
        // The listener runs before finishAffinity. The view's context must be an Activity, or the
        // cast throws.
        exit.setOnClickListener(view -> {
            exitCallbacks.onExitClicked();
            ((Activity) getContext()).finishAffinity();
        });
    }

    public void setAdMobNativeFullScreenInterface(AdMobNativeFullScreenInterface callbacks) {
        exitCallbacks = callbacks;
        super.setAdMobNativeFullScreenInterface(new AdMobNativeAdView.AdMobNativeFullScreenInterface() {
            @Override
            public void onAdLoaded() {
                // Both load success and load failure end here, so a caller checks isAdLoaded to
                // tell them apart.
                callbacks.onAdLoadFinished();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdClosed() {
                callbacks.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad() {
                callbacks.onAdLoadFinished();
            }
        });
    }
}
