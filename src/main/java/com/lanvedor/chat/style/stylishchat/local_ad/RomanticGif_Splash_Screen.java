/*
 * Shows a full-screen splash, asks for storage permission, then posts the app's package name to
 * the ad-settings service and lets the first returned entry decide what follows. A reply with
 * success 1 is parsed into models that are appended to MyApp.freewifi_data. That entry's
 * check_ad_splash value picks an AdMob interstitial, a Facebook interstitial, or going straight to
 * StartActivity. A one-shot 7-second Timer, started alongside the request, is the fallback: it
 * sets isTimerStarted and moves on, and the reply cancels it when it picks an ad. Each ad path
 * shows the showingAd overlay for a few seconds first, and every ad close or failure ends in
 * StartActivity with this activity finished.
 */
package com.lanvedor.chat.style.stylishchat.local_ad;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvedor.chat.style.stylishchat.R;
import com.lanvedor.chat.style.stylishchat.StartActivity;
import com.lanvedor.chat.style.stylishchat.local_ad.Main_Manager.AdManager;
import com.lanvedor.chat.style.stylishchat.local_ad.Main_Manager.AdManager2;
import com.lanvedor.chat.style.stylishchat.local_ad.Main_Manager.AdManager3;

import cz.msebera.android.httpclient.Header;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RomanticGif_Splash_Screen extends AppCompatActivity {
    /**
     * Holds the last parsed success value; only 1 lets the data be read and a splash path be
     * chosen.
     */
    int success = 0;

    AsyncHttpClient client_snaptube=new AsyncHttpClient();

    private Context mContext;

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Overwritten for each entry in the reply, so after the loop it holds the last entry's
     * check_localad.
     */
    boolean check_localad;
    private InterstitialAd interstitialAd;

    /**
     * These three are built from this activity only after a reply with success 1, right before
     * Admob_callSplashAd can be reached.
     */
    private AdManager primaryAdManager;
    private AdManager2 secondaryAdManager;
    private AdManager3 tertiaryAdManager;
    /**
     * Set true when the 7-second fallback fires, so a reply that arrives later skips the splash
     * ad; onResume resets it to false.
     */
    boolean isTimerStarted;
    /**
     * Keeps the pending fallback so a reply choosing admob or fb can cancel it before it runs.
     */
    private Timer splashTimer;
    /**
     * Overlay shown between an interstitial loading and being shown; onBackPressed can hide it.
     */
    LinearLayout showingAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, so both window changes are made
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wifi_splash_screen);
        showingAd = (LinearLayout) findViewById(R.id.showingAd);

        mContext = this;
        isTimerStarted = false;
        // On API 21 and below this block is skipped, so no request, timer or permission prompt is
        // started.
        try {
            // Only continues on devices above API 21
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // Check if storage permission is granted or not
                if (checkPermission()) {

                    // Request and timer race, and whichever decides first moves on. Example: a
                    // reply at 3 s choosing admob cancels the timer before its 7000 ms run, while
                    // a reply at 9 s finds isTimerStarted true and shows no ad.
                    getdata_Snaptube();
                    starttimer();
                } else {
                    // Without the permission nothing else starts here; onRequestPermissionsResult
                    // starts the request and timer once both permissions are granted.
                    requestPermission();
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Posts the package name as form field packagename to AD_SERVICE_URL plus this path. The
     * callbacks then launch a splash ad or go on to StartActivity. When success is not 1, they
     * leave the decision to the timer.
     */
    private void getdata_Snaptube() {
        
        RequestParams params = new RequestParams();
        params.put("packagename", this.mContext.getPackageName());

        client_snaptube.post(RomanticGif_Ziontech_Const.AD_SERVICE_URL + "/adservice/get_rich_app_media.php", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());
                try {
                    // A missing success, data or field key throws JSONException, which is printed
                    // below, leaving the next step to the timer.
                    JSONObject jObject = new JSONObject(String.valueOf(response));
                    success = jObject.getInt("success");
                    if (success == 1) {
                        JSONArray jsonArrayData = jObject.getJSONArray("data");
                        // Entries are appended to the shared list, so an entry already there stays
                        // at index 0 and is the one read below.
                        for (int i = 0; i < jsonArrayData.length(); i++) {
                            JSONObject jobjData = jsonArrayData.getJSONObject(i);
                            Log.i("ARRAY : ", "" + jobjData);
                            check_localad = jobjData.getBoolean("check_localad");
                            RomanticGif_Snaptube_Model romanticGif_Snaptube_Model = new RomanticGif_Snaptube_Model();
                            romanticGif_Snaptube_Model.setCheck_localad(check_localad);
                            romanticGif_Snaptube_Model.setAdmob_interid(jobjData.getString("admob_interid"));
                            romanticGif_Snaptube_Model.setAdmob_appid(jobjData.getString("admob_appid"));
                            romanticGif_Snaptube_Model.setCheck_ad_banner(jobjData.getString("check_ad_banner"));
                            romanticGif_Snaptube_Model.setCheck_ad_native(jobjData.getString("check_ad_native"));
                            romanticGif_Snaptube_Model.setCheck_ad_splash(jobjData.getString("check_ad_splash"));
                            romanticGif_Snaptube_Model.setCheck_ad_started(jobjData.getString("check_ad_started"));
                            romanticGif_Snaptube_Model.setCheck_ad_exit(jobjData.getString("check_ad_exit"));
                            romanticGif_Snaptube_Model.setFb_inter1(jobjData.getString("fb_inter1"));
                            romanticGif_Snaptube_Model.setFb_inter2(jobjData.getString("fb_inter2"));
                            romanticGif_Snaptube_Model.setPackagename1(jobjData.getString("packagename1"));
                            romanticGif_Snaptube_Model.setPackagename2(jobjData.getString("packagename2"));
                            romanticGif_Snaptube_Model.setPackagename3(jobjData.getString("packagename3"));
                            romanticGif_Snaptube_Model.setName1(jobjData.getString("name1"));
                            romanticGif_Snaptube_Model.setName2(jobjData.getString("name2"));
                            romanticGif_Snaptube_Model.setName3(jobjData.getString("name3"));
                            romanticGif_Snaptube_Model.setImagurl1(jobjData.getString("imagurl1"));
                            romanticGif_Snaptube_Model.setImagurl2(jobjData.getString("imagurl2"));
                            romanticGif_Snaptube_Model.setImagurl3(jobjData.getString("imagurl3"));
                            romanticGif_Snaptube_Model.setNative_banner1(jobjData.getString("native_banner1"));
                            romanticGif_Snaptube_Model.setNative_banner2(jobjData.getString("native_banner2"));
                            MyApp.freewifi_data.add(romanticGif_Snaptube_Model);
                        }
                        MobileAds.initialize(RomanticGif_Splash_Screen.this, getResources().getString(R.string.app_id));
                        primaryAdManager = new AdManager(RomanticGif_Splash_Screen.this);
                        secondaryAdManager = new AdManager2(RomanticGif_Splash_Screen.this);
                        tertiaryAdManager = new AdManager3(RomanticGif_Splash_Screen.this);
                        // Only the first entry's check_ad_splash is compared, ignoring case: admob
                        // or fb starts that network's ad, while off or any other value goes
                        // straight to StartActivity.
                        if (MyApp.freewifi_data.get(0).check_ad_splash.equalsIgnoreCase("admob")) {
                            // Cancelling the fallback before requesting the ad keeps the timer
                            // from navigating away while the ad loads; purge drops the cancelled
                            // task from the queue.
                            if (splashTimer != null) {
                                splashTimer.cancel();
                                splashTimer.purge();
                            }
                            // If the timer has already fired, isTimerStarted is true and no ad is
                            // started here.
                            if (!isTimerStarted) {
                                Admob_callSplashAd();
                            }
                        } else if (MyApp.freewifi_data.get(0).check_ad_splash.equalsIgnoreCase("fb")) {
                            if (splashTimer != null) {
                                splashTimer.cancel();
                                splashTimer.purge();
                            }
                            if (!isTimerStarted) {
                                FB_callsplash();
                            }
                        } else if (MyApp.freewifi_data.get(0).check_ad_splash.equalsIgnoreCase("off")) {
                            Intent intent = new Intent(RomanticGif_Splash_Screen.this, StartActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(RomanticGif_Splash_Screen.this, StartActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed request skips ads entirely and goes to StartActivity at once.
                Intent intent = new Intent(RomanticGif_Splash_Screen.this, StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
                Log.e("Response : ", responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A network failure comes here: it takes the same way as the one above.
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void FB_callsplash() {

        // The placement id is fb_inter1 of the first entry in the shared list.
        interstitialAd = new InterstitialAd(this, MyApp.freewifi_data.get(0).fb_inter1);
        interstitialAd.loadAd();

        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent = new Intent(RomanticGif_Splash_Screen.this, StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Intent intent = new Intent(RomanticGif_Splash_Screen.this, StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The overlay stays for 2000 ms and is hidden just before show(); a dismissal
                    // or a load error below leads on to StartActivity.
                    showingAd.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            showingAd.setVisibility(View.GONE);
                            interstitialAd.show();
                        }
                    }, 2000);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }catch (Exception e){}
    }

    private void Admob_callSplashAd() {

        // Only a listener is attached here and nothing is loaded; the method reacts to load
        // results of the static AdManager.mInterstitialAd.
        AdManager.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent i = new Intent(RomanticGif_Splash_Screen.this, StartActivity.class);
                // CLEAR_TOP is used on the AdMob paths, while the other paths use
                // FLAG_ACTIVITY_NO_ANIMATION.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }

            @Override
            public void onAdLoaded() {
                // Same overlay as the Facebook path, but it is held for 5000 ms before the ad is
                // shown.
                showingAd.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showingAd.setVisibility(View.GONE);
                        AdManager.mInterstitialAd.show();
                    }
                }, 5000);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Any error code sends the user on at once; the fallback timer was cancelled
                // before this path began, so this and onAdClosed are the only ways forward.
                super.onAdFailedToLoad(i);
                Intent i1 = new Intent(RomanticGif_Splash_Screen.this, StartActivity.class);
                i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i1);
                finish();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on each return to the activity, clearing the flag so a reply
        // arriving after a return can still start the ad.
        isTimerStarted = false;
    }


    private boolean checkPermission() {
        // Check if permission is granted or not

        int result1 = ContextCompat.checkSelfPermission(mContext,
                WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(mContext,
                WRITE_EXTERNAL_STORAGE);
        // True only when checkSelfPermission reports PERMISSION_GRANTED for both results; onCreate
        // uses it to choose between starting at once and prompting.
        return result1 == PackageManager.PERMISSION_GRANTED &&
                result2 == PackageManager.PERMISSION_GRANTED;
    }

    public void starttimer() {

        // Runs once, on the Timer's own thread rather than the main thread.
        TimerTask oneTimers = new TimerTask() {
            public void run() {

                // Set first, so a reply handled after this point skips its ad.
                isTimerStarted = true;
                if (MyApp.freewifi_data != null && MyApp.freewifi_data.size() > 0) {

                    // With entries present, only admob or fb move on from here; for off or any
                    // other value the task does nothing.
                    if (MyApp.freewifi_data.get(0).check_ad_splash.equalsIgnoreCase("admob")) {
                        Intent i = new Intent(RomanticGif_Splash_Screen.this, StartActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                    } else if (MyApp.freewifi_data.get(0).check_ad_splash.equalsIgnoreCase("fb")) {
                        Intent i = new Intent(RomanticGif_Splash_Screen.this, StartActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                    }
                } else {
                    // No entries yet, as with a reply slower than 7 s or one whose success is not
                    // 1, so it moves on to StartActivity.
                    Intent i = new Intent(RomanticGif_Splash_Screen.this, StartActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                    finish();
                }
            }
        };

        splashTimer = new Timer();
        // Fires once after 7000 ms unless the reply cancels it first.
        splashTimer.schedule(oneTimers, 7000);
    }

    private void requestPermission() {

        // The order matters: onRequestPermissionsResult reads grantResults[0] as the write result
        // and grantResults[1] as the read result.
        String[] permissions = new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Both must be granted to start the request and the timer; an empty or partly
                // denied result finishes the activity.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    getdata_Snaptube();
                    starttimer();

                } else {
                    RomanticGif_Splash_Screen.this.finish();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never leaves the splash. It only hides a
        // visible overlay, and an ad already posted still shows when its delay ends.
        if(showingAd.getVisibility()==View.VISIBLE){
            showingAd.setVisibility(View.GONE);
        }
    }

}
