package com.lanvedor.chat.style.stylishchat.local_ad;

public class RomanticGif_Ziontech_Const {

    /**
     * Global switches and ID holders; the ID strings start empty and are meant to be filled at
     * runtime.
     */
    public static boolean isActive_adMob = true;
    public static boolean ADMOB_FETCH_IDS = false;

    public static String PRIVACY_POLICY = "http:\\/\\/privacy.example\\/2018\\/11\\/09\\/6b0490704089e8cc805b0d1387e98e89.htm";

    public static String ADMOB_APP_ID = "";
    public static String ADMOB_BANNER_AD = "";
    public static String ADMOB_INTER_AD = "";

    public static String ADMOB_NATIVE_AD = "";

    /** Base address of the ad-settings service that MyApp and the splash screen post to. */
    public static String AD_SERVICE_URL = "https://ads.example";

}
