// Stand-in for the AdMob SDK's native AdLoader (not the real SDK).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request is ignored and the outcome comes from StandInAdServer, unlike AdMob, which
     * fetches a served native ad.
     */
    public void loadAd(AdRequest request) {
        StandInAdServer.load(builder.context, builder.adUnitId,
                () -> builder.onNativeAdLoaded.onNativeAdLoaded(new NativeAd(builder.adUnitId)),
                builder.adListener::onAdFailedToLoad);
    }

    public static class Builder {
        final Context context;
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener onNativeAdLoaded;
        AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            onNativeAdLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
