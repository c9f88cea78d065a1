/*
 * Starts activities from any Context, adding the new-task flag that Android requires outside an
 * Activity.
 */
package com.altario.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * 非 Activity 的 context 启动界面时需要 FLAG_ACTIVITY_NEW_TASK
     */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // The flag is added to the caller's Intent itself, so a reused Intent keeps it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
