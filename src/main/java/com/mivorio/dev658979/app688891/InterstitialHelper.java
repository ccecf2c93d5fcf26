/*
 * Reports that there is no ad: not available, not loaded, never allowed to show, and always in
 * state IDLE.
 */
package com.mivorio.dev658979.app688891;

import android.app.Activity;

/**
 * The interstitial helper over a stand-in of the ad network, which is not rebuilt here: it never
 * has an ad, so show runs the action at once.
 */
public final class InterstitialHelper extends InterstitialHelperBase {
    /**
     * Every check answers no, so show in the base class takes its no-ad path.
     */
    @Override
    protected boolean canShowFor(Activity activity) {
        return false;
    }

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected int getState() {
        return AdState.IDLE;
    }
}
