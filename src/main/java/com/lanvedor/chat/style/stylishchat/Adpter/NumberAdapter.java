package com.lanvedor.chat.style.stylishchat.Adpter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lanvedor.chat.style.stylishchat.Fragment.NameFragment;

/**
 * The name list's rows and taps, where each style is the ten digits 0 to 9 written in it: a row
 * shows the entered text with every digit in that style and other characters unchanged.
 */
public class NumberAdapter extends NameAdapter {

    public NumberAdapter(Context context, String[] styles) {
        super(context, styles);
    }

    /**
     * Replaces only the digits 0 to 9, so any other character, letters included, passes through
     * unchanged.
     */
    @Override
    String styleText(String style) {
        StringBuilder styled = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Digit d becomes style.charAt(d), so a style needs at least ten chars, each digit one
            // UTF-16 char. Example: "a1" with the circled style gives "a①".
            styled.append(c >= '0' && c <= '9' ? style.charAt(c - '0') : c);
        }
        return styled.toString();
    }

    @Override
    Fragment content(String style) {
        // The text is styled already, so an empty style adds nothing around it.
        return NameFragment.content(styleText(style), "");
    }
}
