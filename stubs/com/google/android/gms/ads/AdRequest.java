// Stand-in for the AdMob SDK's AdRequest (not the real SDK): a request carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        /**
         * Builds an empty request; unlike AdMob's Builder, this one takes no keywords or other
         * settings.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
