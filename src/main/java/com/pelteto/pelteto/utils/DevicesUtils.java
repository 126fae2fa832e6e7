/*
 * Reads the display's current width in pixels from the context's resources.
 */
package com.pelteto.pelteto.utils;

import android.content.Context;

public class DevicesUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
