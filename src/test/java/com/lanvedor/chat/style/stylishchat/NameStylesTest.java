/*
 * Checks the name-style list through its real views. Typing in the search box makes each visible
 * row show style + text + reversed style, for the style at the same index in R.array.name_style.
 * Tapping a row pushes a NameFragment, whose copy, messaging-app and share buttons are then
 * exercised. type, tap and tapCopyAndGoBack are static so NumberStylesTest can use them with its
 * own list id and list fragment.
 */
package com.lanvedor.chat.style.stylishchat;

import static com.lanvedor.chat.style.stylishchat.StartActivityTest.open;
import static com.lanvedor.chat.style.stylishchat.StartActivityTest.startMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.chat.style.stylishchat.Fragment.NameFragment;
import com.lanvedor.chat.style.stylishchat.local_ad.RomanticGif_Ziontech_Const;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NameStylesTest {

    @Before
    public void noSettingsService() {
        RomanticGif_Ziontech_Const.AD_SERVICE_URL = "http://127.0.0.1:1";
    }

    /** Types the text in the screen's search box and returns the rows then shown. */
    static List<TextView> type(Fragment screen, int listId, String text) {
        ((SearchView) screen.getView().findViewById(R.id.action_search1)).setQuery(text, false);
        // Runs the posted work, so the list lays out rows for the new text before its children are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.getView().findViewById(listId);
        List<TextView> rows = new ArrayList<>();
        // Only rows laid out on screen are children, so there can be fewer rows than styles.
        for (int i = 0; i < list.getChildCount(); i++) {
            // The cast needs each row's root view to be the TextView itself.
            rows.add((TextView) list.getChildAt(i));
        }
        return rows;
    }

    /** Taps the row and returns the NameFragment it opens on top. */
    static NameFragment tap(StartActivity menu, View row) {
        row.performClick();
        // commit is asynchronous, so the pushed fragment is attached only after this.
        menu.getSupportFragmentManager().executePendingTransactions();
        // findFragmentById returns the fragment added last to the container, here the one the tap
        // pushed.
        return (NameFragment) menu.getSupportFragmentManager().findFragmentById(R.id.containerId);
    }

    /** Taps the row, checks and copies the styled text, then goes back to the list and the menu. */
    static void tapCopyAndGoBack(StartActivity menu, View row, String styledText, Class<?> list) {
        NameFragment styled = tap(menu, row);
        assertEquals(styledText, ((TextView) styled.getView().findViewById(R.id.txtNameStyleId)).getText().toString());
        styled.getView().findViewById(R.id.copyStyleId).performClick();
        ClipboardManager clipboard = (ClipboardManager) menu.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(styledText, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Coppy..", ShadowToast.getTextOfLatestToast());

        // The first back pops the styled screen and leaves the list on top; the second pops the
        // list, leaving an empty back stack.
        menu.onBackPressed();
        menu.getSupportFragmentManager().executePendingTransactions();
        assertEquals(list, menu.getSupportFragmentManager().findFragmentById(R.id.containerId).getClass());
        menu.onBackPressed();
        menu.getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, menu.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void typeTapAndCopy() throws Exception {
        StartActivity menu = startMenu();
        Fragment screen = open(menu, R.id.btnNameStyleId);
        String[] styles = menu.getResources().getStringArray(R.array.name_style);
        // Typing twice shows the rows follow a changed text, not just the first one.
        type(screen, R.id.nameRecyclerId, "Ann");
        List<TextView> rows = type(screen, R.id.nameRecyclerId, "Bob");
        // Only rows on screen are compared, so the style at index 3 must be among them.
        assertTrue(rows.size() > 3);
        for (int i = 0; i < rows.size(); i++) {
            String style = styles[i];
            assertEquals(style + "Bob" + new StringBuilder(style).reverse(), rows.get(i).getText().toString());
        }
        // Row 3's style is "<(", so the text is wrapped as "<(" + "Bob" + "(<".
        assertEquals("<(Bob(<", rows.get(3).getText().toString());

        tapCopyAndGoBack(menu, rows.get(3), "<(Bob(<", FragmentName.class);
    }

    @Test
    public void whatsAppMissingAndShare() throws Exception {
        StartActivity menu = startMenu();
        NameFragment styled = tap(menu, type(open(menu, R.id.btnNameStyleId), R.id.nameRecyclerId, "Ann").get(0));

        // With activity checks on, an intent no installed app can handle fails to start, so the
        // messaging-app button shows its not-installed toast.
        shadowOf(menu.getApplication()).checkActivities(true);
        styled.getView().findViewById(R.id.whatsAppStyleId).performClick();
        assertEquals("Whatsapp Not Installed/Disable.", ShadowToast.getTextOfLatestToast());

        shadowOf(menu.getApplication()).checkActivities(false);
        styled.getView().findViewById(R.id.moreShareStyleId).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Row 0's style is "★", so the shared text is the styled one, not the raw "Ann".
        assertEquals("★Ann★", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
