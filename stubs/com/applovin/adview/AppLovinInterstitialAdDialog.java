package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

/** Stand-in for AppLovin's interstitial dialog: there is never an ad, so it shows nothing. */
public class AppLovinInterstitialAdDialog {

    public void showAndRender(AppLovinAd ad) {
    }

    /**
     * Drops the listener; AppLovin calls it back.
     */
    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
    }
}
