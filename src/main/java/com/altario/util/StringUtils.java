/*
 * Treats null and zero-length text alike as empty; whitespace counts as content.
 */
package com.altario.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
