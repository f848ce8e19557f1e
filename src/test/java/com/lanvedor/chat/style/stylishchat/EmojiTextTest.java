/*
 * Drives the emoji-text screen through its own views: convert types a text and an emoji, clicks
 * convert and reads the output box. Expected output is built from the shape files in
 * src/main/assets, with every * swapped for the emoji, a blank line after each character's shape
 * and ".\n" in front. In these cases upper-case letters and digits use files of their own name,
 * lower-case letters use "low" plus the letter, and ? uses ques.txt. The tests then check copy,
 * tap-to-copy, share and clear, and the toasts for empty text, empty output and spaces.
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
import android.view.View;
import android.widget.EditText;

import com.lanvedor.chat.style.stylishchat.local_ad.RomanticGif_Ziontech_Const;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmojiTextTest {
    StartActivity menu;
    View screen;

    @Before
    public void openEmojiText() throws Exception {
        // A loopback port where nothing is served, so the menu's start-apps fetch fails instead of
        // reaching the network.
        RomanticGif_Ziontech_Const.AD_SERVICE_URL = "http://127.0.0.1:1";
        menu = startMenu();
        screen = open(menu, R.id.btnEmojiTextId).getView();
    }

    String convert(String text, String emoji) {
        ((EditText) screen.findViewById(R.id.inputText_tools)).setText(text);
        ((EditText) screen.findViewById(R.id.emojeeTxt_tools)).setText(emoji);
        // performClick runs the listener at once, so the result can be read straight after.
        screen.findViewById(R.id.convertEmojee_tools).performClick();
        return result();
    }

    String result() {
        return ((EditText) screen.findViewById(R.id.convertedEmoj_tools)).getText().toString();
    }

    /** The asset's shape in the emoji, followed by a blank line. */
    static String block(String asset, String emoji) throws Exception {
        // The path is relative to the working directory, so these tests must run from the module
        // root.
        String shape = new String(Files.readAllBytes(Paths.get("src/main/assets", asset)), "UTF-8");
        assertTrue(shape.contains("*"));
        // String.replace is literal, so an emoji such as "$\\" goes in as-is, with no regex
        // escaping.
        return shape.replace("*", emoji) + "\n\n";
    }

    String clipboard() {
        return ((ClipboardManager) menu.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void convertCopyShareClear() throws Exception {
        assertEquals(".\n" + block("H.txt", "😀") + block("lowi.txt", "😀") + block("ques.txt", "😀"), convert("Hi?", "😀"));
        assertEquals(".\n" + block("H.txt", "$\\") + block("ques.txt", "$\\"), convert("H?", "$\\"));
        String ab12 = ".\n" + block("A.txt", "❤") + block("B.txt", "❤") + block("1.txt", "❤") + block("2.txt", "❤");
        assertEquals(ab12, convert("AB12", "❤"));
        // Pins the start of A.txt, so a change to the shape files fails here too and not only in
        // the app.
        assertTrue(ab12.startsWith(".\n ❤❤❤\n❤   ❤\n❤❤❤❤❤"));

        screen.findViewById(R.id.copyTxtBtn_tools).performClick();
        assertEquals(ab12, clipboard());
        convert("Z", "★");
        screen.findViewById(R.id.convertedEmoj_tools).performClick();
        assertEquals(result(), clipboard());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.shareTxtBtn_tools).performClick();
        // Sharing goes through a chooser whose wrapped intent carries the output as EXTRA_TEXT.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(result(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.clearTxtBtn_tools).performClick();
        assertEquals("", result());
    }

    @Test
    public void emptySpaceAndNothingConverted() throws Exception {
        convert("", "😀");
        assertEquals("Enter text", ShadowToast.getTextOfLatestToast());
        assertEquals("", result());

        screen.findViewById(R.id.copyTxtBtn_tools).performClick();
        assertEquals("Convert text before copy", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.shareTxtBtn_tools).performClick();
        assertEquals("Convert text to share", ShadowToast.getTextOfLatestToast());

        // Only the a is converted; nothing from the space on reaches the output.
        assertEquals(".\n" + block("lowa.txt", "😀"), convert("a b", "😀"));
        assertEquals("Please write without spacing", ShadowToast.getTextOfLatestToast());
    }
}
