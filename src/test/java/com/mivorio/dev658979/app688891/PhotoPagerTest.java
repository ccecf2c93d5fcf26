/*
 * Tests the photo pager screen opened from an intent: the starting page, what each page shows, the
 * captions toggle, sharing, and Up navigation. The static helpers open, page and assertSharesPhoto
 * are also used by LayoutPartsTest and WallpaperTest. Pages are reached through the activity's
 * pager adapter, so a position only has a view while the pager keeps that page alive, which is the
 * current page and one page to either side.
 */
package com.mivorio.dev658979.app688891;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {
    /**
     * A null index leaves the "index_position" extra out, so the activity's default is used. The
     * controller is returned so that callers can recreate the activity.
     */
    static ActivityController<Gallery109918_Content> open(Integer index) {
        Intent intent = new Intent();
        if (index != null) {
            intent.putExtra("index_position", index);
        }
        return Robolectric.buildActivity(Gallery109918_Content.class, intent).setup();
    }

    /**
     * Gives the view of the fragment the adapter holds for that position, so it only works for a
     * page the pager has made.
     */
    static View page(Gallery109918_Content activity, int position) {
        return activity.pagerAdapter.photoFragments.get(position).get().getView();
    }

    private static int captionVisibility(Gallery109918_Content activity, int position) {
        return page(activity, position).findViewById(R.id.photo_caption).getVisibility();
    }

    /**
     * The stream URI is the provider's authority followed by the photo's asset path, and photo is
     * the file name inside that folder.
     */
    static void assertSharesPhoto(Intent chooser, String photo) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.parse("content://com.mivorio.dev658979.app688891.provider.FileAssetProvider/Gallery109918/gallery_688891_658979_109918/" + photo),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void opensOnTheIndexWithTitleCaptionAndPhotoAndKeepsTheCaptionStateOnAPageChange() throws Exception {
        Gallery109918_Content activity = open(1).get();
        assertEquals(1, activity.viewPager.getCurrentItem());
        View page = page(activity, 1);
        assertEquals("Green Reef", ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        assertEquals("A green reef under the afternoon sun.", ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        ImageView photo = page.findViewById(R.id.photo);
        // A cleared tag marks a finished background load, so the drawable can be checked only
        // after this wait.
        Screens.await(() -> photo.getTag() == null);
        assertNotNull(photo.getDrawable());
        // The pages on either side of index 1 are made along with it.
        assertNotNull(page(activity, 0));
        assertNotNull(page(activity, 2));

        shadowOf(activity).clickMenuItem(R.id.captions);
        activity.viewPager.setCurrentItem(2, true);
        assertEquals(View.INVISIBLE, captionVisibility(activity, 2));
        // Moving to 2 drops page 0, which is more than one page away, so returning to 0 builds
        // that page again, and the new page must still hide its caption.
        activity.viewPager.setCurrentItem(0, true);
        assertEquals(View.INVISIBLE, captionVisibility(activity, 0));
    }

    @Test
    public void withoutAnIndexItOpensOnTheFirstPhoto() {
        // Without the extra, the pager starts at 0.
        assertEquals(0, open(null).get().viewPager.getCurrentItem());
    }

    @Test
    public void theCaptionsItemTogglesTheLivePagesAndTheStateSurvivesRecreation() {
        ActivityController<Gallery109918_Content> controller = open(1);
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        for (int position = 0; position < 3; position++) {
            assertEquals(View.INVISIBLE, captionVisibility(controller.get(), position));
        }
        // The hidden state has to come back through saved state. At position 1 the live pages are
        // 0, 1 and 2, and one more click must show the caption on all three.
        Gallery109918_Content recreated = controller.recreate().get();
        assertEquals(View.INVISIBLE, captionVisibility(recreated, 1));
        shadowOf(recreated).clickMenuItem(R.id.captions);
        for (int position = 0; position < 3; position++) {
            assertEquals(View.VISIBLE, captionVisibility(recreated, position));
        }
    }

    @Test
    public void theShareItemAndThePhotosContextMenuShareTheCurrentPhoto() {
        Gallery109918_Content activity = open(2).get();
        shadowOf(activity).clickMenuItem(R.id.share);
        // Position 2 maps to photo_3.jpg because positions count from 0 and file names count from
        // 1.
        assertSharesPhoto(shadowOf(activity).getNextStartedActivity(), "photo_3.jpg");
        Screens.pickFromContextMenu(page(activity, 2).findViewById(R.id.photo), "Share");
        assertSharesPhoto(shadowOf(activity).getNextStartedActivity(), "photo_3.jpg");
    }

    @Test
    public void upReturnsToTheGridWhichShowsNoUp() {
        Gallery109918_Content activity = open(0).get();
        assertNotEquals(0, activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery109918.class.getName(), up.getComponent().getClassName());
        // CLEAR_TOP brings back an existing grid instead of stacking a new one.
        assertNotEquals(0, up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Gallery109918 grid = Robolectric.buildActivity(Gallery109918.class).setup().get();
        // The grid is the top screen, so it must not show Up.
        assertEquals(0, grid.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }
}
