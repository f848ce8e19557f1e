package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK: the events of one interstitial, each empty until overridden. */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
