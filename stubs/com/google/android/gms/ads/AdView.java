// Stand-in for the AdMob SDK's banner AdView (not the real SDK): a plain box that names the ad once
// it is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xE3, 0xF2, 0xFD));
        setTextColor(Color.rgb(0x0D, 0x47, 0xA1));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinWidth((int) (adSize.width * density));
        setMinHeight((int) (adSize.height * density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored, and a missing size or unit id does not throw here as it does in
     * AdMob; an empty unit id reaches onAdFailedToLoad instead.
     */
    public void loadAd(AdRequest request) {
        StandInAdServer.load(getContext(), adUnitId, () -> {
            setText("Test banner ad\n" + adUnitId);
            adListener.onAdLoaded();
        }, adListener::onAdFailedToLoad);
    }
}
