/*
 * Every screen goes through open, whether a menu button opens it or a tap in a style list's
 * adapter does. open adds the screen over the containerId view and records one back-stack entry
 * for it. onCreate registers the activity as the application's start-ad listener. The two
 * callbacks then either fill the promoted-apps text from MyApp.arrAdDataStart or hide it.
 */
package com.lanvedor.chat.style.stylishchat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanvedor.chat.style.stylishchat.local_ad.MyApp;

import java.util.Locale;

/**
 * The main screen: a menu that opens the name styles, number styles and emoji text screens, with
 * the promoted apps that MyApp fetches listed below it.
 */
public class StartActivity extends AppCompatActivity implements MyApp.StartAdListener {
    TextView txtStartApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        txtStartApps = (TextView) findViewById(R.id.txtStartAppsId);
        findViewById(R.id.btnNameStyleId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(new FragmentName());
            }
        });
        findViewById(R.id.btnNumberStyleId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(new FragmentNumber());
            }
        });
        findViewById(R.id.btnEmojiTextId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(new FragmentEmoji());
            }
        });
        ((MyApp) getApplication()).setStartAdListener(this);
    }

    /** Shows the screen over the current one; back returns to it. */
    public void open(Fragment fragment) {
        // add rather than replace keeps the menu beneath, and addToBackStack(null) lets back
        // remove just this screen; commit is asynchronous, so the fragment attaches on a later
        // pass.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onStartAdLoaded() {
        // Each app becomes a line such as "name  ★ 4.5"; Locale.US keeps the decimal point a dot
        // whatever the device locale.
        StringBuilder apps = new StringBuilder();
        for (MyApp.AdDataStart app : MyApp.arrAdDataStart) {
            apps.append(app.getApp_name())
                    .append("  ★ ")
                    .append(String.format(Locale.US, "%.1f", app.getRandom_rate()))
                    .append('\n');
        }
        // trim drops the last newline; with no apps the text is empty, yet the view is still made
        // visible.
        txtStartApps.setText(apps.toString().trim());
        txtStartApps.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStartAdError() {
        // GONE rather than INVISIBLE, so the hidden text takes no space in the layout.
        txtStartApps.setVisibility(View.GONE);
    }
}
