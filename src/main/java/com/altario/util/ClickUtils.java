/*
 * Debounces clicks through one timestamp shared by the whole process, so two clicks anywhere less
 * than 500 ms apart count as fast.
 */
package com.altario.util;

import android.os.SystemClock;

public final class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Starting at minus the interval makes a first call at elapsed time 0 return false: 0 - (-500)
     * = 500, which is not below 500.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    private ClickUtils() {
    }

    /**
     * @return 距上次点击不足 MIN_CLICK_INTERVAL 毫秒时为 true
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL;
        // The time is updated even for fast clicks, so a steady stream of rapid clicks keeps being
        // rejected.
        lastClickTime = now;
        return fast;
    }
}
