package com.lanvedor.chat.style.stylishchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvedor.chat.style.stylishchat.local_ad.RomanticGif_Ziontech_Const;

import adservice.AdSettingsServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app under Robolectric, its host: the ad-settings stand-in with the data in stubs/,
 * the launcher activity, the storage permissions it asks for, then the main looper until the
 * splash hands over. Prints the activity then showing and the texts of its views. Run it with
 * mvn -q test -Dtest=AppStart (the plain test run does not pick it up).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AdSettingsServer server = AdSettingsServer.fromDataFile();
        // Set before launch, so the splash's first settings fetch goes to the local server.
        RomanticGif_Ziontech_Const.AD_SERVICE_URL = server.url();
        Activity splash = launch();
        grantRequestedPermissions(splash);
        Activity shown = handOver(splash, 30_000);
        // Two more seconds let the next activity finish its own fetch, so the start-app list is
        // filled or hidden before printing.
        runLooper(() -> false, 2_000);
        System.out.println("Showing: " + shown.getClass().getName());
        printTexts(shown.getWindow().getDecorView());
        server.stop();
    }

    /** Starts the manifest's launcher activity. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity that the intent names, as the host does. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent names its component only by class name; Robolectric needs the Class to build
        // it.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Grants the permissions that the activity asked for, if any, as a user would, and answers it. */
    static void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        // Popped, so that handOver below does not take the dialog's intent for the splash's
        // hand-over.
        shadowOf(activity).getNextStartedActivity(); // the permission dialog, answered here
        // Granted on the application too, so later permission checks also see them as granted.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        // Every permission is granted here; SplashScreenTest covers a denied one.
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** Runs the main looper, its clock kept with the real one, until done or the time is up. */
    static void runLooper(BooleanSupplier done, long millis) throws InterruptedException {
        // Each pass sleeps 20 ms of real time and advances the looper 20 ms, so network threads
        // and posted timers move together. done is checked first, so an already true condition
        // idles nothing.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Runs the looper until the activity starts another, and starts that one as the host does. */
    static Activity handOver(Activity from, long millis) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity pops the intent, so it is kept in next[0]; an array because the
        // lambda needs an effectively final local.
        runLooper(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, millis);
        // On timeout this returns the same activity, so callers check the type to detect a missing
        // hand-over.
        return next[0] == null ? from : start(next[0]);
    }

    static void printTexts(View view) {
        // Skips invisible views and their whole subtree, such as a hidden start-app list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Continuation lines are indented like the first, so multi-line texts stay readable.
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", "\n  "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
