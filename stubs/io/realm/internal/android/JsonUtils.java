// Stand-in for Realm's io.realm.internal.android.JsonUtils: the value parsers of the proxies' JSON import.
package io.realm.internal.android;

import android.util.Base64;

import java.util.Date;

public class JsonUtils {
    /** Milliseconds since 1970, bare or written as {@code /Date(ms)/}. */
    public static Date stringToDate(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        return new Date(Long.parseLong(date.replaceAll("[^0-9-]", "")));
    }

    /** Base64 text. */
    public static byte[] stringToBytes(String str) {
        return str == null || str.isEmpty() ? new byte[0] : Base64.decode(str, Base64.DEFAULT);
    }
}
