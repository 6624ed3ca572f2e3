// Stand-in for the utility library's DPUtils: the screen width.
package com.zss.library.utils;

import android.content.Context;

public class DPUtils {
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
