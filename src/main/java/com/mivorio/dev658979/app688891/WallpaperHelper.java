/*
 * Uses the package manager of the application context to check whether any activity handles the
 * "Set as" intent or the wallpaper-picker intent, and opens the picker.
 */
package com.mivorio.dev658979.app688891;

import android.app.Activity;
import android.content.Intent;

public final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /**
     * True when an activity takes ACTION_ATTACH_DATA, the "Set as" chooser's action.
     */
    public static boolean canUseChooser() {
        return takes(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /**
     * True when the system wallpaper picker is there.
     */
    public static boolean hasAlternative() {
        return takes(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    /**
     * Starting an intent that no activity handles throws, so check hasAlternative first.
     */
    public static void openAlternative(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    /**
     * resolveActivity returns null when no activity matches the intent.
     */
    private static boolean takes(Intent intent) {
        return intent.resolveActivity(MivorioApplication.getAppContext().getPackageManager()) != null;
    }
}
