/*
 * Launches the launcher activity against a local settings server and checks how the splash hands
 * over to StartActivity. It covers each splash setting the server sends, a storage permission
 * denial, a service that refuses connections and one that never answers. serveSplash rewrites the
 * stubs before each launch and clears MyApp.freewifi_data, so no rows from an earlier launch
 * remain in it. The looper helpers come from AppStart and keep the simulated clock in step with
 * the real one, which the timing checks rely on.
 */
package com.lanvedor.chat.style.stylishchat;

import static com.lanvedor.chat.style.stylishchat.AppStart.grantRequestedPermissions;
import static com.lanvedor.chat.style.stylishchat.AppStart.handOver;
import static com.lanvedor.chat.style.stylishchat.AppStart.launch;
import static com.lanvedor.chat.style.stylishchat.AppStart.runLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.lanvedor.chat.style.stylishchat.local_ad.MyApp;
import com.lanvedor.chat.style.stylishchat.local_ad.RomanticGif_Ziontech_Const;

import adservice.AdSettingsServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * Keys this app's rows in the served JSON; StartActivityTest uses it too.
     */
    static final String PACKAGE = "com.lanvedor.chat.style.stylishchat";
    AdSettingsServer server;

    @After
    public void stopServer() {
        // Null when the test never served settings.
        if (server != null) {
            server.stop();
        }
    }

    /** Serves the stubs' settings with the splash ad set to the given network. */
    void serveSplash(String network) throws Exception {
        // Read fresh each time, so every change starts from the unedited stubs.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(AdSettingsServer.DATA_FILE)), "UTF-8"));
        data.getJSONObject("/adservice/get_rich_app_media.php").getJSONArray(PACKAGE).getJSONObject(0)
                .put("check_ad_splash", network);
        // A test may serve several settings in turn, so the old server is stopped before a new one
        // takes over.
        if (server != null) {
            server.stop();
        }
        server = new AdSettingsServer(data.toString());
        RomanticGif_Ziontech_Const.AD_SERVICE_URL = server.url();
        MyApp.freewifi_data.clear();
    }

    static View overlay(Activity splash) {
        return splash.findViewById(R.id.showingAd);
    }

    @Test
    public void launcherShowsAdmobInterstitialThenStartActivity() throws Exception {
        serveSplash("admob");
        Activity splash = launch();
        grantRequestedPermissions(splash);
        // Waits up to ten seconds for the overlay to appear.
        runLooper(() -> overlay(splash).getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.VISIBLE, overlay(splash).getVisibility());

        Activity next = handOver(splash, 10_000);
        assertTrue(next instanceof StartActivity);
        assertEquals(View.GONE, overlay(splash).getVisibility());
        // The splash finishes itself after starting the menu.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedOtherNetworksBackAndUnreachable() throws Exception {
        // Storage denied: the splash closes and opens nothing.
        serveSplash("admob");
        Activity denied = launch();
        // Taking the permission dialog's start off the queue lets the later null check see only
        // what the splash itself starts.
        assertNotNull(shadowOf(denied).getNextStartedActivity()); // the permission dialog
        // Request code 1 with the second permission denied; one denial is enough for the splash to
        // finish.
        denied.onRequestPermissionsResult(1, shadowOf(denied).getLastRequestedPermission().requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Half a second for any start the splash might still post.
        runLooper(() -> false, 500);
        assertTrue(denied.isFinishing());
        assertNull(shadowOf(denied).getNextStartedActivity());

        // Facebook: the same overlay, then its interstitial, then the menu.
        serveSplash("fb");
        Activity splash = launch();
        grantRequestedPermissions(splash);
        runLooper(() -> overlay(splash).getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.VISIBLE, overlay(splash).getVisibility());
        // back while the overlay shows only hides it
        splash.onBackPressed();
        assertEquals(View.GONE, overlay(splash).getVisibility());
        assertTrue(handOver(splash, 10_000) instanceof StartActivity);

        // Off: the menu at once, with no overlay.
        serveSplash("off");
        Activity offSplash = launch();
        grantRequestedPermissions(offSplash);
        assertTrue(handOver(offSplash, 5_000) instanceof StartActivity);
        // With "off" the overlay is never shown.
        assertEquals(View.GONE, overlay(offSplash).getVisibility());

        // Service unreachable: the menu without waiting for the timer.
        RomanticGif_Ziontech_Const.AD_SERVICE_URL = "http://127.0.0.1:1";
        MyApp.freewifi_data.clear();
        long unreachableStart = System.currentTimeMillis();
        assertTrue(handOver(launch(), 12_000) instanceof StartActivity);
        // Under five seconds shows the refused connection does not wait for the splash's timer.
        assertTrue(System.currentTimeMillis() - unreachableStart < 5_000);
    }

    @Test
    public void noAnswerWaitsForTheTimer() throws Exception {
        // Alone in its test: the splashes above leave their own timers running.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            RomanticGif_Ziontech_Const.AD_SERVICE_URL = "http://127.0.0.1:" + silent.getLocalPort();
            MyApp.freewifi_data.clear();
            Activity waiting = launch();
            grantRequestedPermissions(waiting);
            long start = System.currentTimeMillis();
            assertTrue(handOver(waiting, 12_000) instanceof StartActivity);
            // At least 6.5 seconds shows the handover waited for the timer.
            assertTrue(System.currentTimeMillis() - start >= 6_500);
        }
    }
}
