// Stand-in for NetEase NIM UIKit (com.netease.nim.uikit): only what the app calls.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

/** No pinyin table is loaded; nothing in the app searches by pinyin. */
public class PinYin {

    private static boolean initialized;

    public static void init(Context context) {
        initialized = context != null;
    }

    public static boolean validate() {
        return initialized;
    }
}
