/*
 * Wires the shared static state of the interstitial helper to the application before any screen
 * uses it.
 */
package com.mivorio.dev658979.app688891;

import android.content.Context;
import android.content.IntentFilter;

public final class AppInitializer {
    private AppInitializer() {
    }

    /**
     * Keeps the context for the interstitial helper and registers its audio receiver for the
     * action that the receiver checks.
     */
    public static void initialize(Context context) {
        InterstitialHelperBase.appContext = context;
        InterstitialHelperBase.audioReceiver = new InterstitialHelperBase.AudioServiceReceiver();
        // Each call registers another receiver and replaces the stored reference to the previous
        // one.
        context.registerReceiver(InterstitialHelperBase.audioReceiver, new IntentFilter(""));
    }
}
