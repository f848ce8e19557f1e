package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: why an ad failed. */
public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
