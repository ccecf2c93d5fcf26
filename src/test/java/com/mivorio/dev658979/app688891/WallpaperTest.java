/*
 * Tests the "Set as wallpaper" flow from the pager and from the grid. The flow asks for
 * WRITE_EXTERNAL_STORAGE with request code 2 and copies the photo into the public Pictures folder.
 * It then offers an ACTION_ATTACH_DATA chooser for the media-store row of the copy. When nothing
 * takes that chooser, it falls back to the system picker or to WallpaperManager. MediaStoreDouble
 * is registered under MediaStore.AUTHORITY before each test, so the activity's inserts and queries
 * land in its in-memory list of paths.
 */
package com.mivorio.dev658979.app688891;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * Passed back as the permissions array of each simulated permission result.
     */
    private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Aquarium HD Wallpapers");

    @Before
    public void installMediaStore() {
        Robolectric.setupContentProvider(MediaStoreDouble.class, MediaStore.AUTHORITY);
    }

    @Test
    public void asksForStorageThenCopiesThePhotoAndOffersSetAs() throws Exception {
        Gallery109918_Content activity = PhotoPagerTest.open(1).get();
        // Page 1 holds photo_2.jpg, which is the file the copy below is checked against.
        Screens.pickFromContextMenu(PhotoPagerTest.page(activity, 1).findViewById(R.id.photo), "Set as wallpaper");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Empties the started-activity queue, so the assertNull after the denial sees only what
        // the denial itself starts.
        shadowOf(activity).getNextStartedActivity();

        activity.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(folder.exists() && folder.list().length > 0);

        // The grant is given both to the application, for the permission check, and in the result
        // array, so the grant takes effect whichever one the activity reads.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        File copy = new File(folder, "wallpaper.jpg");
        // The copy must have exactly the asset's length.
        assertEquals(app.getAssets().openFd("Gallery109918/gallery_688891_658979_109918/photo_2.jpg").getLength(), copy.length());
        // The first broadcast after the copy points at the new file.
        assertEquals(Uri.fromFile(copy).getPath(), shadowOf(app).getBroadcastIntents().get(0).getData().getPath());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // The id is 1 because MediaStoreDouble numbers rows from 1 in insert order, and this is
        // the first insert.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), attach.getData());

        // The permission is already held, so no request is made. Since wallpaper.jpg exists, the
        // second copy is named wallpaper1.jpg.
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        assertTrue(new File(folder, "wallpaper1.jpg").exists());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void withNoTakerThePagerOpensTheSystemPicker() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // With activity checking on, only the registered ACTION_SET_WALLPAPER picker resolves, so
        // the pager has to fall back to it.
        shadowOf(app).checkActivities(true);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new android.content.pm.ActivityInfo();
        picker.activityInfo.packageName = "picker";
        picker.activityInfo.name = "picker.Picker";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
        Gallery109918_Content activity = PhotoPagerTest.open(0).get();
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void theGridAsksWithARationaleAndWithNoTakerSetsTheWallpaperItself() throws Exception {
        // With a rationale required, the grid shows a dialog first and asks for the permission
        // only when the positive button is clicked.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        Gallery109918 activity = Robolectric.buildActivity(Gallery109918.class).setup().get();
        GridView grid = activity.findViewById(R.id.recycler);
        // The context menu needs a child at position 0, so the test waits for all three children
        // to be laid out.
        Screens.await(() -> grid.getChildCount() == 3);
        Screens.pickFromContextMenu(grid.getChildAt(0), "Set as wallpaper");
        assertNull(shadowOf(activity).getLastRequestedPermission());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // No activity is registered here, so the chooser has no taker and the grid sets the system
        // wallpaper through WallpaperManager.
        shadowOf(app).checkActivities(true);
        activity.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The test sends the broadcast itself. The activity has to answer it with the success
        // toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noWallpaperEntryWhereThePlatformDisallowsIt() {
        shadowOf(WallpaperManager.getInstance(app)).setIsWallpaperSupported(false);
        Gallery109918_Content activity = PhotoPagerTest.open(0).get();
        RoboMenu menu = new RoboMenu(activity);
        // Called on a RoboMenu, so the options menu can be checked without an action bar.
        activity.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.set_as_wallpaper));
        assertNotNull(menu.findItem(R.id.captions));
    }

    /**
     * Test stand-in for the device's media store, which takes a row by file path from an app of
     * this target; Robolectric's own refuses the path.
     */
    public static final class MediaStoreDouble extends ContentProvider {
        /**
         * The row id of a path is its index plus 1, the same id insert returns for the first copy
         * of that path.
         */
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            // Takes the first selection argument as the file path and ignores the URI and the
            // selection text, so the query returns at most one row.
            if (paths.contains(selectionArgs[0])) {
                cursor.addRow(new Object[]{paths.indexOf(selectionArgs[0]) + 1});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert appends a row, even for a path that is already listed, and the new
            // row's id is the list's new size.
            paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
