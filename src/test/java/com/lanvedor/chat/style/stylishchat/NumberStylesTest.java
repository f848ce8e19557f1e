/*
 * Checks the number-style list, where each style string holds the glyphs for the digits 0 to 9.
 * NumberAdapter swaps every digit of the text for the glyph at that digit's index. The checks
 * reuse NameStylesTest's helpers for typing, tapping and copying.
 */
package com.lanvedor.chat.style.stylishchat;

import static com.lanvedor.chat.style.stylishchat.NameStylesTest.tapCopyAndGoBack;
import static com.lanvedor.chat.style.stylishchat.NameStylesTest.type;
import static com.lanvedor.chat.style.stylishchat.StartActivityTest.open;
import static com.lanvedor.chat.style.stylishchat.StartActivityTest.startMenu;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvedor.chat.style.stylishchat.local_ad.RomanticGif_Ziontech_Const;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberStylesTest {

    @Before
    public void noSettingsService() {
        RomanticGif_Ziontech_Const.AD_SERVICE_URL = "http://127.0.0.1:1";
    }

    @Test
    public void typeTapAndCopy() throws Exception {
        StartActivity menu = startMenu();
        Fragment screen = open(menu, R.id.btnNumberStyleId);
        String[] styles = menu.getResources().getStringArray(R.array.number_style);
        List<TextView> rows = type(screen, R.id.numberRecyclerId, "2024");
        // Here every row fits on screen, so the row count equals the number of styles.
        assertEquals(styles.length, rows.size());
        assertEquals("②⓪②④", rows.get(0).getText().toString());
        for (int i = 0; i < rows.size(); i++) {
            String style = styles[i];
            // For "2024" each row is the style's characters at 2, 0, 2 and 4.
            assertEquals("" + style.charAt(2) + style.charAt(0) + style.charAt(2) + style.charAt(4),
                    rows.get(i).getText().toString());
        }
        rows = type(screen, R.id.numberRecyclerId, "a1");
        // Characters other than digits pass through unchanged, so only the 1 is restyled.
        assertEquals("a①", rows.get(0).getText().toString());
        assertEquals("a¹", rows.get(2).getText().toString());

        // The tap opens a NameFragment with the already styled text and an empty style, so it
        // shows exactly "a¹".
        tapCopyAndGoBack(menu, rows.get(2), "a¹", FragmentNumber.class);
    }
}
