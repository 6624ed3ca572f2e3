/*
 * Debounces clicks through one static timestamp shared by every caller, so an accepted tap on one
 * button also blocks taps on any other button for 500 ms.
 */
package com.solberel.freeBook.readNative.utils;

import android.os.SystemClock;

public class ButtonUtils {
    private static long lastClick;

    /** True when called again within 500 ms of the last accepted call. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < 500) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
