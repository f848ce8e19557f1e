package com.lanvedor.chat.style.stylishchat.local_ad.Main_Manager;

import android.content.Context;

/** The splash screen makes it with the other managers; it holds no ad of its own yet. */
public class AdManager2 {

    /**
     * Same constructor shape as AdManager; it keeps nothing from the context.
     */
    public AdManager2(Context context) {
    }
}
