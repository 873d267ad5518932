/*
 * Turns the app's language code string into a Locale. Any other code, null included, gives null,
 * which callers must handle.
 */
package com.jieli.camera168.util;

import java.util.Locale;

/** The app's language codes: 1 Chinese, 5 English. */
public class LangUtil {
    public static Locale getLanguage(String code) {
        if ("1".equals(code)) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if ("5".equals(code)) {
            return Locale.ENGLISH;
        }
        return null;
    }
}
