/*
 * Launches the app the way the launcher does and checks the gallery grid: three thumbnails that
 * finish loading, a tap that opens the matching photo, and a share from the context menu.
 */
package com.mivorio.dev658979.app688891;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Takes the launcher intent declared in the manifest, loads its activity class by name, and
     * runs it through create, start and resume with Robolectric.
     */
    private Activity startFromLauncher() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
    }

    @Test
    public void startsFromTheManifestWithEveryThumbnailLoaded() throws Exception {
        Activity activity = startFromLauncher();
        // The launcher entry must be Gallery109918 itself, with the title Gallery.
        assertEquals(Gallery109918.class, activity.getClass());
        assertEquals("Gallery", activity.getTitle().toString());
        GridView grid = activity.findViewById(R.id.recycler);
        Screens.await(() -> grid.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            // A null tag marks a thumbnail whose image has been set.
            Screens.await(() -> thumbnail.getTag() == null);
            assertNotNull(thumbnail.getDrawable());
        }
    }

    @Test
    public void aTapOnAThumbnailOpensThatPhoto() throws Exception {
        Activity activity = startFromLauncher();
        GridView grid = activity.findViewById(R.id.recycler);
        Screens.await(() -> grid.getChildCount() == 3);
        grid.getChildAt(2).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery109918_Content.class.getName(), opened.getComponent().getClassName());
        // The third cell opens position 2; the default of -1 would show that the extra was
        // missing.
        assertEquals(2, opened.getIntExtra("index_position", -1));
    }

    @Test
    public void theContextMenuSharesThePhotoThroughTheProvider() throws Exception {
        Activity activity = startFromLauncher();
        GridView grid = activity.findViewById(R.id.recycler);
        Screens.await(() -> grid.getChildCount() == 3);
        // Child 1 is the second cell, whose photo file is photo_2.jpg.
        Screens.pickFromContextMenu(grid.getChildAt(1), "Share");
        PhotoPagerTest.assertSharesPhoto(shadowOf(activity).getNextStartedActivity(), "photo_2.jpg");
    }
}
