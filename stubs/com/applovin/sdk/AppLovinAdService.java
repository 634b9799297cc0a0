package com.applovin.sdk;

/** Stand-in for AppLovin's ad service: no ad is ever to be had ("no fill"). */
public class AppLovinAdService {

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        // Fails inside the call; AppLovin answers later.
        listener.failedToReceiveAd(204);
    }
}
