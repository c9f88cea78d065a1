/*
 * Looks up resources by name in the running app's package, so code can reach resources merged into
 * the host app without a generated R class.
 */
package com.altario.util;

import android.content.Context;

/**
 * 按名称查找资源，SDK 的资源合并进游戏的包中，没有固定的 R
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static int getId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(Context context, String name, Object... args) {
        // An unknown name gives id 0, and getString then throws Resources.NotFoundException.
        return context.getString(getId(context, "string", name), args);
    }
}
