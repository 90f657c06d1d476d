/*
 * Checks chat text against the stored forbidden-word list and masks URLs in it.
 */
package net.lornefen.qingse.utils;

import android.text.TextUtils;

import net.lornefen.qingse.model.preferences.Preferences;

/**
 * toMD5 and strIsValidated come from the library StringUtil; this adds the chat filters.
 */
public class StringUtil extends com.seltetix.library.utils.StringUtil {

    /**
     * True if the text holds one of the server's forbidden words (Preferences "keywords", saved
     * from SystemData and separated by "|").
     */
    public static boolean hasKeywords(String text) {
        String keywords = Preferences.getString("keywords");
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keywords)) {
            return false;
        }
        // split takes a regex, so the bar is escaped; empty pieces, such as those from "a||b", are
        // skipped because contains("") is always true.
        for (String keyword : keywords.split("\\|")) {
            if (!keyword.isEmpty() && text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Masks web addresses in a chat message, e.g. "加我 www.a.com" gives "加我 ***".
     */
    public static String replaceUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.replaceAll("(?i)(https?://|www\\.)[\\w\\-./?%&=#:]+", "***");
    }
}
