/*
 * Both helpers drive the main looper by hand, so any work the app posts to it runs only inside
 * these calls.
 */
package com.mivorio.dev658979.app688891;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/**
 * Test helpers: wait for the background image loads, pick from a view's context menu.
 */
final class Screens {
    private Screens() {
    }

    /**
     * Polls up to 300 times at 10 ms each, about 3 seconds. The sleep lets background loads run,
     * and the idle delivers their posted results. The final assert fails the test on a timeout.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Long-presses the view and picks the entry with this title from the context menu it shows.
     */
    static void pickFromContextMenu(View view, String title) {
        // A true result means a listener took the long press. The idle that follows lets the menu
        // dialog appear.
        assertTrue(view.performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        ListView entries = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (title.equals(entries.getAdapter().getItem(i).toString())) {
                // The position is passed again as the row id. No row view is given.
                entries.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + title);
    }
}
