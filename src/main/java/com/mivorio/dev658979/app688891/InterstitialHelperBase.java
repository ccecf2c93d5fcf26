/*
 * Base class for interstitial ad helpers. show() stores an action to run when the ad flow ends,
 * and runs it straight away when the helper is idle, not loaded or still loading. Subclasses
 * report their state and load status, and call onAdDismissed or onAdFailed, which run the stored
 * action only in the states they accept and always notify AdBanner. A static nested receiver keeps
 * the audio item from a paused-state broadcast while awaitingAudio is set.
 */
package com.mivorio.dev658979.app688891;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    static AudioItem currentAudio;
    static boolean awaitingAudio;
    static Context appContext;
    static AudioServiceReceiver audioReceiver;
    boolean shouldShowAd = true;
    private Runnable pendingAction;

    /**
     * Clears the action after running it, so no later callback can run it a second time.
     */
    private void runPendingAction() {
        if(this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    protected abstract boolean canShowFor(Activity activity);

    protected void onActivityReady(Activity activity) {
    }

    protected abstract boolean isAvailable();

    protected abstract boolean isLoaded();

    protected final void onAdDismissed() {
        // A dismissal counts only while the ad is SHOWING or SHOWN; a failure, below, counts only
        // in SHOWN.
        if(this.getState() == AdState.SHOWING || this.getState() == AdState.SHOWN) {
            this.runPendingAction();
        }

        AdBanner.onInterstitialDone();
    }

    protected final void onAdFailed() {
        if(this.getState() == AdState.SHOWN) {
            this.runPendingAction();
        }

        AdBanner.onInterstitialDone();
    }

    protected abstract int getState();

    /**
     * Returns whether an ad was loaded. For example, while LOADING with nothing loaded, the action
     * runs now and false is returned; if the ad is loaded and in another non-idle state, the
     * action waits for a dismissal or failure callback.
     */
    public final boolean show(Runnable action) {
        this.pendingAction = action;
        if(this.getState() == AdState.IDLE) {
            this.runPendingAction();
            AdBanner.onInterstitialDone();
            return this.isLoaded();
        }

        boolean loaded = this.isLoaded();
        if(!loaded || this.getState() == AdState.LOADING) {
            this.runPendingAction();
            AdBanner.onInterstitialDone();
        }

        return loaded;
    }

    public static class AudioServiceReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            if(intent != null && "".equals(intent.getAction())) {
                String stateName = intent.getStringExtra("");
                switch(AudioPlayer.State.valueOf(stateName)) {
                case Paused:
                    // The item is stored only when something is waiting for it, and the flag is
                    // then cleared, so only the first matching broadcast is taken.
                    if(InterstitialHelperBase.awaitingAudio) {
                        InterstitialHelperBase.currentAudio = (AudioItem) intent.getParcelableExtra("");
                        InterstitialHelperBase.awaitingAudio = false;
                    }
                    break;
                default:
                    break;
                }
            }

        }
    }
}
