/*
 * Holds one row of ad settings as public fields, each with a setter that stores its argument
 * unchecked, null included. AdManager reads admob_interid from the first stored row, so that row
 * must be in MyApp.freewifi_data before an AdManager is made. Apart from check_localad every value
 * is kept as text, so readers get strings, not booleans or numbers.
 */
package com.lanvedor.chat.style.stylishchat.local_ad;

/** One row of the ad-settings response, as the splash screen stores it in MyApp.freewifi_data. */
public class RomanticGif_Snaptube_Model {
    public boolean check_localad;
    /**
     * Becomes the shared interstitial's ad unit id in AdManager; whatever is stored here, null
     * included, is passed on unchanged.
     */
    public String admob_interid;
    public String admob_appid;
    public String check_ad_banner;
    public String check_ad_native;
    /**
     * The splash tests serve "admob", "fb" and "off" here: the first two show the splash overlay
     * before moving on to the menu, and "off" goes to the menu at once.
     */
    public String check_ad_splash;
    public String check_ad_started;
    public String check_ad_exit;
    public String fb_inter1;
    public String fb_inter2;
    public String packagename1;
    public String packagename2;
    public String packagename3;
    public String name1;
    public String name2;
    public String name3;
    public String imagurl1;
    public String imagurl2;
    public String imagurl3;
    public String native_banner1;
    public String native_banner2;

    /**
     * Like every setter here it returns nothing, so calls cannot be chained.
     */
    public void setCheck_localad(boolean check_localad) {
        this.check_localad = check_localad;
    }

    public void setAdmob_interid(String admob_interid) {
        this.admob_interid = admob_interid;
    }

    public void setAdmob_appid(String admob_appid) {
        this.admob_appid = admob_appid;
    }

    public void setCheck_ad_banner(String check_ad_banner) {
        this.check_ad_banner = check_ad_banner;
    }

    public void setCheck_ad_native(String check_ad_native) {
        this.check_ad_native = check_ad_native;
    }

    public void setCheck_ad_splash(String check_ad_splash) {
        this.check_ad_splash = check_ad_splash;
    }

    public void setCheck_ad_started(String check_ad_started) {
        this.check_ad_started = check_ad_started;
    }

    public void setCheck_ad_exit(String check_ad_exit) {
        this.check_ad_exit = check_ad_exit;
    }

    public void setFb_inter1(String fb_inter1) {
        this.fb_inter1 = fb_inter1;
    }

    public void setFb_inter2(String fb_inter2) {
        this.fb_inter2 = fb_inter2;
    }

    public void setPackagename1(String packagename1) {
        this.packagename1 = packagename1;
    }

    public void setPackagename2(String packagename2) {
        this.packagename2 = packagename2;
    }

    public void setPackagename3(String packagename3) {
        this.packagename3 = packagename3;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public void setImagurl1(String imagurl1) {
        this.imagurl1 = imagurl1;
    }

    public void setImagurl2(String imagurl2) {
        this.imagurl2 = imagurl2;
    }

    public void setImagurl3(String imagurl3) {
        this.imagurl3 = imagurl3;
    }

    public void setNative_banner1(String native_banner1) {
        this.native_banner1 = native_banner1;
    }

    public void setNative_banner2(String native_banner2) {
        this.native_banner2 = native_banner2;
    }
}
