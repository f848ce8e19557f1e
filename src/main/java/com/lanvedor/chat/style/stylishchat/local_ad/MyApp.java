/*
 * Application class that fetches a list of app entries from a remote service and shares the
 * results through static state. Calling setStartAdListener stores the callback, empties the static
 * list and starts FatchStartApps. That method posts this app's package name and, on a reply with
 * success 1, rebuilds arrAdDataStart from the data array. It also copies the first entry's ad ids
 * into static fields of RomanticGif_Ziontech_Const before notifying the listener. Network failures
 * and malformed JSON report onStartAdError, and MultiDex is installed while the base context is
 * attached.
 */
package com.lanvedor.chat.style.stylishchat.local_ad;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApp extends Application {
    private static MyApp instance;
    /**
     * One asynchronous client serves every fetch; its callbacks run after FatchStartApps has
     * returned.
     */
    AsyncHttpClient client_start = new AsyncHttpClient();
    private int success;
    /**
     * Static, so any screen can read the entries without a reference to this Application. It is
     * emptied and refilled in place, so code holding it sees the changes.
     */
    public static ArrayList<AdDataStart> arrAdDataStart = new ArrayList<>();
    private StartAdListener startAdListener;
    public static ArrayList<RomanticGif_Snaptube_Model> freewifi_data = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Posts the package name as form parameter "packagename" and handles the JSON reply
     * asynchronously. The method returns at once and reports results only through startAdListener.
     */
    public void FatchStartApps() {
        RequestParams params = new RequestParams();
        params.put("packagename", getApplicationContext().getPackageName());

        client_start.post(RomanticGif_Ziontech_Const.AD_SERVICE_URL + "/localadservice/getalladsnew.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("check64 : ", response.toString());
                try {
                    // The reply is re-parsed from its text into a fresh object. A missing
                    // "success" key throws JSONException, which leads to onStartAdError.
                    JSONObject jObject = new JSONObject(String.valueOf(response));
                    success = jObject.getInt("success");
                    if (success == 1) {
                        // Each answer replaces the list, so two fetches in flight do not both append.
                        arrAdDataStart.clear();
                        JSONArray jsonArrayData = jObject.getJSONArray("data");
                        for (int i = 0; i < jsonArrayData.length(); i++) {
                            JSONObject jobjData = jsonArrayData.getJSONObject(i);
                            Random random = new Random();
                            // Each entry gets a made-up rating in [4, 5); for example, nextDouble
                            // returning 0.25 gives 4.25.
                            float ratings = (float) (4 + random.nextDouble());
                            // getString throws JSONException if any of these keys is absent. That
                            // ends the loop part way, keeps the entries added so far, and reports
                            // an error.
                            String appName = jobjData.getString("app_name");
                            String packageName = jobjData.getString("package_name");
                            String appIcon = jobjData.getString("app_icon");
                            String privacyPolicy = jobjData.getString("privacypolicy");
                            String moreapps = jobjData.getString("moreapps");

                            String admobinter = jobjData.getString("admob_inter");
                            String admobbanner = jobjData.getString("admob_banner");
                            String admobnative = jobjData.getString("admob_native");
                            String admobappid = jobjData.getString("admob_appid");
                            AdDataStart objAdData = new AdDataStart();
                            objAdData.setApp_name(appName);
                            objAdData.setPackage_name(packageName);
                            objAdData.setApp_icon(appIcon);
                            objAdData.setPrivacy_policy(privacyPolicy);
                            objAdData.setMore_app(moreapps);
                            objAdData.setRandom_rate(ratings);

                            // Only the first entry supplies the ad ids. With an empty data array
                            // none are set, and ADMOB_FETCH_IDS keeps its earlier value.
                            if (i == 0) {
                                RomanticGif_Ziontech_Const.ADMOB_INTER_AD = admobinter;
                                RomanticGif_Ziontech_Const.ADMOB_BANNER_AD = admobbanner;
                                RomanticGif_Ziontech_Const.ADMOB_NATIVE_AD = admobnative;
                                RomanticGif_Ziontech_Const.ADMOB_APP_ID = admobappid;
                                RomanticGif_Ziontech_Const.ADMOB_FETCH_IDS = true;

                            }
                            arrAdDataStart.add(objAdData);
                        }

                        // The listener is told only after the whole array has been added. A
                        // success value other than 1 leaves the list untouched and calls neither
                        // callback.
                        if (startAdListener != null) {
                            startAdListener.onStartAdLoaded();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    if (startAdListener != null) {
                        startAdListener.onStartAdError();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Handles failures that arrive with a text body rather than a JSON object.
                Log.e("Response : ", responseString);
                if (startAdListener != null) {
                    startAdListener.onStartAdError();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (startAdListener != null) {
                    startAdListener.onStartAdError();
                }
            }
        });
    }

    /**
     * One entry from the service. The name, package and icon strings start empty, while
     * privacy_policy and more_app stay null until set. FatchStartApps fills all of them plus the
     * random rating.
     */
    public static class AdDataStart {
        String app_name = "";
        String package_name = "";
        String app_icon = "";
        public String privacy_policy;
        float random_rate;


        public String getPrivacy_policy() {
            return privacy_policy;
        }

        public void setPrivacy_policy(String privacy_policy) {
            this.privacy_policy = privacy_policy;
        }

        public float getRandom_rate() {
            return random_rate;
        }

        public void setRandom_rate(float random_rate) {
            this.random_rate = random_rate;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public String getMore_app() {
            return more_app;
        }

        public void setMore_app(String more_app) {
            this.more_app = more_app;
        }

        String more_app;
    }

    /**
     * Registers a single callback, replacing any earlier one, and starts a new fetch straight
     * away. Passing null fetches without notification.
     */
    public void setStartAdListener(StartAdListener startAdListener) {
        this.startAdListener = startAdListener;
        // The list is cleared before a new fetch, and each answer clears it again, so the appended
        // entries do not duplicate those from an earlier call. The list is static and shared by all
        // readers.
        arrAdDataStart.clear();
        FatchStartApps();
    }

    public interface StartAdListener {
        void onStartAdLoaded();
        void onStartAdError();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
