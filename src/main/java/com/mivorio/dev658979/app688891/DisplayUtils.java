/*
 * Reads the current display width in pixels from the context's resources, so it reflects the
 * current configuration.
 */
package com.mivorio.dev658979.app688891;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * False when the metrics report a width of zero.
     */
    public static boolean hasDisplayWidth(Context context) {
        return getDisplayWidth(context) > 0;
    }
}
