/*
 * Shared bitmap size limits that ImageLoadTask reads when it picks a sample size.
 */
package com.mivorio.dev658979.app688891;

/**
 * The largest bitmap a hardware canvas draws, or 0 while unknown.
 */
public final class TextureLimits {
    public static int maxBitmapWidth;
    public static int maxBitmapHeight;

    private TextureLimits() {
    }
}
