/*
 * Int states that an interstitial reports through getState; show and the ad callbacks choose their
 * path by them.
 */
package com.mivorio.dev658979.app688891;

public final class AdState {
    public static final int IDLE = 0;
    public static final int LOADING = 1;
    public static final int SHOWING = 2;
    public static final int SHOWN = 3;

    private AdState() {
    }
}
