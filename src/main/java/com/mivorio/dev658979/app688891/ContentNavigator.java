/*
 * Opens a screen through one interstitial helper that all callers share, so the start happens
 * whenever the helper runs the runnable.
 */
package com.mivorio.dev658979.app688891;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a content screen once the interstitial is done with.
 */
public final class ContentNavigator {
    private static final InterstitialHelperBase interstitial = new InterstitialHelper();

    private ContentNavigator() {
    }

    public static void start(final Activity activity, final Intent intent) {
        interstitial.show(new Runnable() {
            @Override
            public void run() {
                // With InterstitialHelper this runs during show; a helper holding an ad runs it
                // after dismissal.
                activity.startActivity(intent);
            }
        });
    }
}
