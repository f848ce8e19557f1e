package com.lanvedor.chat.style.stylishchat.local_ad.Main_Manager;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanvedor.chat.style.stylishchat.local_ad.MyApp;

/**
 * Holds the shared AdMob interstitial, loaded with the ad unit id of the first settings row.
 */
public class AdManager {
    /**
     * Static, so each new AdManager replaces the one every caller shares.
     */
    public static InterstitialAd mInterstitialAd;

    public AdManager(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        // Needs at least one settings row stored; an empty list throws here.
        mInterstitialAd.setAdUnitId(MyApp.freewifi_data.get(0).admob_interid);
        // Loading starts at construction.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
