/*
 * Starts a settings server on the stubs before each test and stops it after. Each menu button must
 * push its screen, and both the screen's back view and the device's back must pop it. The
 * start-apps text must list the served apps, or be hidden when rows are malformed or the service
 * is unreachable. startMenu and open are shared by the other screen tests.
 */
package com.lanvedor.chat.style.stylishchat;

import static com.lanvedor.chat.style.stylishchat.AppStart.runLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvedor.chat.style.stylishchat.local_ad.MyApp;
import com.lanvedor.chat.style.stylishchat.local_ad.RomanticGif_Ziontech_Const;

import adservice.AdSettingsServer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    AdSettingsServer server;

    @Before
    public void serveSettings() throws Exception {
        server = AdSettingsServer.fromDataFile();
        RomanticGif_Ziontech_Const.AD_SERVICE_URL = server.url();
        // Cleared so the later check sees a value set during this test, not one left by an earlier
        // test.
        RomanticGif_Ziontech_Const.ADMOB_INTER_AD = "";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The menu, started as the splash hands over to it, with its start-apps fetch answered. */
    static StartActivity startMenu() throws InterruptedException {
        // setup drives the activity through create, start and resume, so the listener is
        // registered before the looper runs.
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView apps = menu.findViewById(R.id.txtStartAppsId);
        // Done once the text has content or the view is no longer visible, that is, once either
        // callback has run.
        runLooper(() -> apps.length() > 0 || apps.getVisibility() != View.VISIBLE, 10_000);
        return menu;
    }

    /** Clicks the menu button and returns the screen it shows on top. */
    static Fragment open(StartActivity menu, int button) {
        menu.findViewById(button).performClick();
        // open's commit is asynchronous; this attaches the screen before it is looked up.
        menu.getSupportFragmentManager().executePendingTransactions();
        return menu.getSupportFragmentManager().findFragmentById(R.id.containerId);
    }

    @Test
    public void menuOpensEachScreenAndBackReturns() throws Exception {
        StartActivity menu = startMenu();
        // Each pair is a menu button and the back view inside the screen it opens.
        int[][] screens = {
            {R.id.btnNameStyleId, R.id.txtBackNameId},
            {R.id.btnNumberStyleId, R.id.txtBackNumberId},
            {R.id.btnEmojiTextId, R.id.txtEmojiBackId},
        };
        Class<?>[] expected = {FragmentName.class, FragmentNumber.class, FragmentEmoji.class};
        for (int i = 0; i < screens.length; i++) {
            Fragment screen = open(menu, screens[i][0]);
            assertEquals(expected[i], screen.getClass());
            // One entry per open, since each screen is added to the back stack.
            assertEquals(1, menu.getSupportFragmentManager().getBackStackEntryCount());
            screen.getView().findViewById(screens[i][1]).performClick();
            menu.getSupportFragmentManager().executePendingTransactions();
            assertEquals(0, menu.getSupportFragmentManager().getBackStackEntryCount());
        }
        // the device's back does the same
        open(menu, R.id.btnNameStyleId);
        menu.onBackPressed();
        menu.getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, menu.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void startAppsLoadedOrHidden() throws Exception {
        TextView apps = startMenu().findViewById(R.id.txtStartAppsId);
        String[] lines = apps.getText().toString().split("\n");
        // The stubs serve two apps, each on its own line.
        assertEquals(2, lines.length);
        assertTrue(lines[0].startsWith("Example One"));
        assertTrue(lines[1].startsWith("Example Two"));
        for (String line : lines) {
            // The rating is the trailing number of each line, formatted with one decimal.
            Matcher rating = Pattern.compile("([0-9.]+)$").matcher(line);
            assertTrue(rating.find());
            float value = Float.parseFloat(rating.group(1));
            assertTrue(value >= 4 && value <= 5);
        }
        // Both constants are copied from the served settings during the fetch.
        assertEquals("ca-app-pub-3940256099942544/1033173712", RomanticGif_Ziontech_Const.ADMOB_INTER_AD);
        assertEquals("ca-app-pub-3940256099942544~3347511713", RomanticGif_Ziontech_Const.ADMOB_APP_ID);

        // malformed rows: the view is hidden and the menu still works
        server.stop();
        // A single row with only app_name, which the menu must treat as a load error.
        server = new AdSettingsServer("{\"/localadservice/getalladsnew.php\":{\"" + SplashScreenTest.PACKAGE
                + "\":[{\"app_name\":\"No ids\"}]}}");
        RomanticGif_Ziontech_Const.AD_SERVICE_URL = server.url();
        StartActivity menu = startMenu();
        assertEquals(View.GONE, menu.findViewById(R.id.txtStartAppsId).getVisibility());
        assertTrue(open(menu, R.id.btnNameStyleId) instanceof FragmentName);

        // unreachable service: hidden too
        RomanticGif_Ziontech_Const.AD_SERVICE_URL = "http://127.0.0.1:1";
        assertEquals(View.GONE, startMenu().findViewById(R.id.txtStartAppsId).getVisibility());
        // the client's retries are no error of their own: one failure, one callback
        int[] errors = {0};
        ((MyApp) RuntimeEnvironment.getApplication()).setStartAdListener(new MyApp.StartAdListener() {
            @Override
            public void onStartAdLoaded() {
            }

            @Override
            public void onStartAdError() {
                errors[0]++;
            }
        });
        runLooper(() -> errors[0] > 0, 10_000);
        // One more second on the looper, so a retry that reports a second error would still be
        // counted.
        runLooper(() -> false, 1_000);
        assertEquals(1, errors[0]);
    }
}
