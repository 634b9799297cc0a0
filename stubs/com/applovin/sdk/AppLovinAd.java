package com.applovin.sdk;

/** Stand-in for an AppLovin ad; the stand-in SDK never gives one. */
public interface AppLovinAd {
}
