/*
 * Asks WallpaperManager whether the device has wallpapers at all and whether this app may set one;
 * a no to either means disabled.
 */
package com.mivorio.dev658979.app688891;

import android.app.WallpaperManager;

public final class WallpaperSupport {
    private WallpaperSupport() {
    }

    /**
     * True when the platform won't let the app set a wallpaper.
     */
    public static boolean isDisabled() {
        WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getAppContext());
        return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
    }
}
