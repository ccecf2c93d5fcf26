/*
 * Drives InterstitialHelperBase with a scripted ad. The tests pin down when show runs its action
 * at once, when it holds the action for a later callback, and how the audio receiver updates the
 * shared audio fields.
 */
package com.mivorio.dev658979.app688891;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperBaseTest {
    /**
     * An ad network that reports the state and load the test sets.
     */
    private static final class ScriptedInterstitial extends InterstitialHelperBase {
        int state = AdState.IDLE;
        boolean loaded;

        /**
         * Both checks always pass, so only loaded and state decide what show does.
         */
        @Override
        protected boolean canShowFor(Activity activity) {
            return true;
        }

        @Override
        protected boolean isAvailable() {
            return true;
        }

        @Override
        protected boolean isLoaded() {
            return loaded;
        }

        @Override
        protected int getState() {
            return state;
        }
    }

    private final ScriptedInterstitial ad = new ScriptedInterstitial();
    private int runs;
    /**
     * Counts runs, so each step can assert how many times the action has fired.
     */
    private final Runnable action = () -> runs++;

    @Test
    public void showRunsAtOnceOnlyWhileNoAdCanShowAndADismissalRunsItOnce() {
        // Trace: when not loaded, show returns false and runs once. When loaded and LOADING, it
        // still runs at once but returns true. In SHOWING the action is held: a failure does not
        // run it, and of two dismissals only the first does, making 3. Once unloaded again, show
        // runs at once, making 4.
        assertFalse(ad.show(action));
        assertEquals(1, runs);
        ad.loaded = true;
        ad.state = AdState.LOADING;
        assertTrue(ad.show(action));
        assertEquals(2, runs);
        ad.state = AdState.SHOWING;
        ad.show(action);
        assertEquals(2, runs);
        ad.onAdFailed();
        assertEquals(2, runs);
        ad.onAdDismissed();
        ad.onAdDismissed();
        assertEquals(3, runs);
        ad.loaded = false;
        ad.show(action);
        assertEquals(4, runs);
    }

    @Test
    public void aFailureRunsTheActionOnlyFromShownAndADismissalNotFromLoading() {
        // A held action runs on failure only in state SHOWN; a dismissal that arrives while
        // LOADING leaves the second held action unrun.
        ad.loaded = true;
        ad.state = AdState.SHOWN;
        ad.show(action);
        ad.onAdFailed();
        assertEquals(1, runs);
        ad.show(action);
        ad.state = AdState.LOADING;
        ad.onAdDismissed();
        assertEquals(1, runs);
    }

    @Test
    public void aPausedBroadcastStoresTheItemOnlyWhileAwaitingAudio() {
        // An item read from an empty parcel only serves as an instance the test can recognise.
        AudioItem earlier = AudioItem.CREATOR.createFromParcel(Parcel.obtain());
        InterstitialHelperBase.currentAudio = earlier;
        // These fields are static and outlive each test, so the test sets them before
        // broadcasting.
        InterstitialHelperBase.awaitingAudio = false;
        broadcastState("Paused");
        assertSame(earlier, InterstitialHelperBase.currentAudio);
        InterstitialHelperBase.awaitingAudio = true;
        broadcastState("Playing");
        assertTrue(InterstitialHelperBase.awaitingAudio);
        assertSame(earlier, InterstitialHelperBase.currentAudio);
        // The state and the item share one extra name, so no item comes with the state.
        broadcastState("Paused");
        assertFalse(InterstitialHelperBase.awaitingAudio);
        assertNull(InterstitialHelperBase.currentAudio);
    }

    private static void broadcastState(String state) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("").putExtra("", state));
        // Idling the main looper delivers the broadcast before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
