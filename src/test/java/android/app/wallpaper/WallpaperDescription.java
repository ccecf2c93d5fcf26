package android.app.wallpaper;

/**
 * Test-side stand-in for an API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in
 * its signatures; SDK 35's android-all lacks it, and WallpaperManager could not load without it.
 */
public final class WallpaperDescription {
}
