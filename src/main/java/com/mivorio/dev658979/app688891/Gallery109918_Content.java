/*
 * Shows a swipeable gallery of photos bundled as assets, one PhotoViewerFragment per page, built
 * by the inner PhotoPagerAdapter from three parallel string arrays of file names, titles and
 * captions. The caption toggle lives in captionsVisible, survives recreation through the
 * saved-state bundle, and is pushed to the current page, to pages being scrolled into view and to
 * every fragment the adapter still holds. Setting a wallpaper first passes through a storage
 * permission request. It then either streams the asset straight into WallpaperManager, or copies
 * it to public Pictures storage, resolves a MediaStore URI and opens an ATTACH_DATA chooser.
 * Sharing opens a SEND chooser whose stream is a content URI built from the asset path, and a
 * registered receiver shows a success toast after a direct wallpaper set.
 */
package com.mivorio.dev658979.app688891;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery109918_Content extends MivorioActivity implements ViewPager.OnPageChangeListener
{
    /**
     * Static, so one checker is shared by every instance of this activity; only isParentReachable
     * reads it.
     */
    private static MivorioActivity.ThemeChecker themeChecker = new MivorioActivity.ThemeChecker();

    Gallery109918_Content.PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;
    int selectedIndex = -1;

    /**
     * Set to 2 by requestStoragePermission and read later by the rationale dialog's click handler,
     * so it must keep matching case 2 in onRequestPermissionsResult.
     */
    private int permissionRequestCode;
    private boolean restoreIndex = true;
    /**
     * Evaluated once, when the activity object is constructed. It removes the wallpaper options
     * and context menu entries and gates every path in setWallpaper.
     */
    private boolean wallpaperEnabled = !WallpaperSupport.isDisabled();
    private boolean shareEnabled = true;
    /**
     * Besides seeding captionsVisible, this decides whether the captions menu item exists at all;
     * if false the item is removed in onCreateOptionsMenu.
     */
    private boolean captionsDefault = true;
    private final BroadcastReceiver wallpaperReceiver = new Gallery109918_Content.WallpaperSetReceiver();
    /**
     * Set true only just before a direct WallpaperManager.setStream call, so the success toast in
     * WallpaperSetReceiver appears only for direct sets and never for the chooser path.
     */
    private boolean wallpaperPending = false;
    private boolean captionsVisible = this.captionsDefault;
    /**
     * Obtained in onCreate before the adapter is created, and handed to every fragment the adapter
     * builds.
     */
    private AdManager imageLoader = null;

    public Gallery109918_Content()
    {
    }

    protected void setContentView()
    {
        this.setContentView(R.layout.photo_main);
    }

    protected boolean isToolbarEnabled()
    {
        return true;
    }

    protected boolean isParentReachable()
    {
        // Up navigation to a parent is offered only when the theme checker reports the "material"
        // theme for this activity.
        return themeChecker.hasTheme(this, "material");
    }

    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    public String[] getParentClassNamesArray()
    {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    protected String getActivityTitleForAnalytics()
    {
        return this.getString(R.string.Gallery109918_activity_title);
    }

    protected String getActivityTypeForAnalytics()
    {
        return "Photo";
    }

    protected boolean isDetailActivity()
    {
        return true;
    }

    /**
     * Handles three item ids (wallpaper, captions, share) and returns true for them; any other id
     * falls through to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = false;
        switch(item.getItemId()) {
            case R.id.set_as_wallpaper:
                this.requestStoragePermission();
                handled = true;
                break;
            case R.id.captions:
                // Flip the state first, then animate the caption change only on the visible page.
                this.captionsVisible = !this.captionsVisible;
                int pos = this.viewPager.getCurrentItem();
                this.updateFragment(pos, this.captionsVisible, true);

                // Walks every position but touches only fragments whose weak reference is still
                // alive; pages not yet created pick up captionsVisible later in getItem, so
                // nothing is lost for them.
                for(int index = 0; index < this.pagerAdapter.getCount(); ++index) {
                    WeakReference<Fragment> ref = this.pagerAdapter.photoFragments.get(index);
                    PhotoViewerFragment fragment = (PhotoViewerFragment)(ref != null?ref.get():null);
                    if(index != pos && fragment != null) {
                        fragment.setCaptionVisible(this.captionsVisible, false);
                    }
                }

                handled = true;
                break;
            case R.id.share:
                this.startActivity(this.createShareIntent(this.viewPager.getCurrentItem()));
                handled = true;
        }

        return handled?true:super.onOptionsItemSelected(item);
    }

    public final void onPageScrollStateChanged(int state)
    {
    }

    /**
     * While dragging, the page at position and the page to its right are both on screen, so both
     * get the current caption state without animation. On the last page position + 1 equals
     * getCount and is ignored by updateFragment's range check.
     */
    public final void onPageScrolled(int position, float positionOffset)
    {
        this.updateFragment(position, this.captionsVisible, false);
        this.updateFragment(position + 1, this.captionsVisible, false);
    }

    /**
     * The newly selected page is brought in line with the caption state, without animation.
     */
    public final void onPageSelected(int position)
    {
        this.viewPager.e = null;
        this.updateFragment(position, this.captionsVisible, false);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(R.string.Gallery109918_activity_title);
        // A saved state wins over the default; a bundle lacking the "CaptionState" key gives true.
        if(savedInstanceState != null) {
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.captionsVisible = this.captionsDefault;
        }

        this.imageLoader = AdManager.getInstance(this);
        // The receiver stays registered for the whole activity lifetime and is unregistered in
        // onDestroy; the two calls must stay paired.
        IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        this.registerReceiver(this.wallpaperReceiver, filter);
        // The adapter must exist before the pager is wired up, because the page callbacks call
        // updateFragment, which reads pagerAdapter.getCount.
        this.pagerAdapter = new Gallery109918_Content.PhotoPagerAdapter(this.getSupportFragmentManager());
        this.viewPager = (PhotoViewPager)this.findViewById(R.id.pager);
        Resources res = this.getResources();
        // 16 dp in pixels. For example, at density 2.0 the margin is 32 px.
        int pageMarginPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, res.getDisplayMetrics());
        this.viewPager.setPageMargin(pageMarginPx);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);
        // The "index_position" intent extra picks the starting page without a scroll animation;
        // for example 3 opens on the fourth photo. A missing extra or -1 leaves the pager on page
        // 0.
        if(this.restoreIndex) {
            Bundle extras = this.getIntent().getExtras();
            int targetPos = -1;
            if(extras != null) {
                targetPos = extras.getInt("index_position", -1);
            }

            if(targetPos != -1) {
                this.viewPager.setCurrentItem(targetPos, false);
            }
        }

        // An ad banner for the CONTENT slot is loaded into the layout below the pager.
        LinearLayout adLayout = (LinearLayout)this.findViewById(R.id.contentAdLayout);
        AdBanner.load(this, adLayout, AdUnits.Slot.CONTENT);
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        this.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        // Items are removed after inflation according to the flags, so the menu resource can
        // always declare them.
        if(menu != null) {
            if(!this.captionsDefault) {
                menu.removeItem(R.id.captions);
            }

            if(!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if(this.shareEnabled) {
            // The share item is added in code rather than from the menu resource.
            // SHOW_AS_ACTION_ALWAYS keeps the icon in the toolbar.
            MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if(item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    public void onBackPressed()
    {
        super.onBackPressed();
    }

    protected void onStart()
    {
        super.onStart();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults)
    {
        switch(requestCode) {
            // Code 2 is the storage request made by requestStoragePermission. The wallpaper is
            // taken from the page showing now, not the page showing when permission was asked.
            case 2:
                // An empty result array, as when the request is cancelled, is treated as a denial
                // and no wallpaper is set.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.setWallpaper(this.viewPager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permission, grantResults);
        }

    }

    protected void onResume()
    {
        super.onResume();
    }

    protected void onPause()
    {
        super.onPause();
    }

    protected void onStop()
    {
        super.onStop();
    }

    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    /**
     * Context items are told apart by group id, matching the groups added in onCreateContextMenu:
     * 1 is wallpaper and 3 is share. Group 2 is consumed with no action, and any other group goes
     * to the superclass.
     */
    public boolean onContextItemSelected(MenuItem item)
    {
        boolean handled = false;
        int pos = this.viewPager.getCurrentItem();
        if(pos != -1) {
            switch(item.getGroupId()) {
                case 1:
                    if(this.wallpaperEnabled) {
                        this.requestStoragePermission();
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if(this.shareEnabled) {
                        Intent intent = this.createShareIntent(pos);
                        if(intent != null) {
                            this.startActivity(intent);
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }

            handled = true;
        } else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if(this.wallpaperEnabled) {
            // Group ids 1 and 3 are what onContextItemSelected switches on; the item ids are all 0
            // and are not used.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if(this.shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    /**
     * Reads the same key written by onSaveInstanceState, with the same default of true as
     * onCreate.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        if(savedInstanceState != null) {
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if(outState != null) {
            outState.putBoolean("CaptionState", this.captionsVisible);
        }

    }

    /**
     * Three outcomes are possible. If the permission is already granted, the wallpaper is set at
     * once from the current page. If a rationale is due, a dialog asks first. Otherwise the system
     * request is made directly. Both request paths report back through onRequestPermissionsResult
     * with code 2.
     */
    private void requestStoragePermission() {
        permissionRequestCode = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                String rationale = this.getString(R.string.file_save_permission_request);

                DialogInterface.OnClickListener callback = new DialogInterface.OnClickListener()
                {
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Only the positive button requests; any other closes the dialog.
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery109918_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
                                break;
                            default:
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(rationale);
                builder.setPositiveButton(callback);
                builder.setNegativeButton(callback);
                builder.create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            }
        } else {
            this.setWallpaper(this.viewPager.getCurrentItem());
        }

    }

    /**
     * instantiateItem returns the fragment the pager already holds for this position, or creates
     * one, so calling it here does not duplicate pages. Positions outside 0..getCount()-1 are
     * ignored.
     */
    private void updateFragment(int position, boolean captionState, boolean animateText) {
        if(position >= 0 && position < this.pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(this.viewPager, position);
            if(fragment != null) {
                fragment.setCaptionVisible(captionState, animateText);
            }
        }

    }

    private Uri prepareImageUri(int index, boolean forWallpaper) {
        Uri uri = null;
        File uriFile = null;
        String assetPath = this.getPhotoPath(index);
        if(assetPath != "" && (uri = Uri.parse(assetPath)) != null) {
            String fileName = uri.getLastPathSegment();
            // The extension keeps its dot; for example "reef.jpg" gives ".jpg".
            String fileExt = fileName.substring(fileName.lastIndexOf("."));
            // For a wallpaper, the base name becomes "wallpaper" while the original extension is
            // kept, so successive copies are wallpaper.jpg, wallpaper1.jpg and so on. Otherwise
            // the asset's own file name is kept.
            if(forWallpaper) {
                if(fileName != null && !"".equals(fileName)) {
                    fileExt = fileName.substring(fileName.lastIndexOf("."));
                    fileName = "wallpaper";
                } else {
                    fileName = "wallpaper";
                    fileExt = ".jpg";
                }
            } else if(fileName == null || "".equals(fileName)) {
                fileName = "image";
                fileExt = ".jpg";
            }

            File directory;
            // getExternalStoragePublicDirectory exists only from API 8 (Froyo); older devices
            // build the same Pictures path by hand.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Aquarium HD Wallpapers");
            } else {
                directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Aquarium HD Wallpapers");
            }

            // Creates the folder, and any missing parents, on first use.
            if(!directory.exists()) {
                directory.mkdirs();
            }

            String filePath = null;
            String filePathRaw = directory.getAbsolutePath();
            if(filePathRaw != null) {
                filePath = uniqueFilePath(filePathRaw, fileName, fileExt);
            }

            if(filePath != null) {
                uri = Uri.parse(filePath);
                if(uri != null) {
                    uriFile = new File(uri.getPath());
                }
            } else {
                uri = null;
            }

            if(uriFile != null) {
                try {
                    AssetFileDescriptor fd = this.getResources().getAssets().openFd(assetPath);
                    copyAsset(fd, uriFile);
                    // The scan is what lets setWallpaper later find the copy in MediaStore by its
                    // _data path.
                    Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                    this.sendBroadcast(mediaScanIntent);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A partial copy must not be found by setWallpaper's exists check.
                    uriFile.delete();
                }
            }
        }

        return uri;
    }

    private static String uniqueFilePath(String saveDirectory, String preferredName, String extension) {
        String fullFileName = preferredName + extension;
        File testFile = new File(saveDirectory, fullFileName);
        for (int n = 0; testFile.exists(); testFile = new File(saveDirectory, fullFileName)) {
            n++;
            fullFileName = preferredName + n + extension;
        }

        return "file://" + saveDirectory + File.separator + fullFileName;
    }

    /**
     * Copies the asset in 8 KB chunks. Both streams are closed in finally, and any IOException is
     * logged and rethrown so that prepareImageUri can delete the partial file.
     */
    private static void copyAsset(AssetFileDescriptor fd, File outFile) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;

        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(fd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outFile));

            int len;
            while((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if(in != null) {
                    in.close();
                }

                if(out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }

        }

    }

    /**
     * Builds an image/jpeg SEND intent whose EXTRA_STREAM is a content URI formed from the file
     * asset provider's authority followed by the asset path, then wraps it in a chooser. It
     * returns null when sharing is off or the index has no photo.
     */
    private Intent createShareIntent(int index) {
        Intent shareIntent = null;
        if(this.shareEnabled) {
            shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/jpeg");
            String path = this.getPhotoPath(index);
            if(path != "") {
                Uri fileUri = Uri.parse("content://com.mivorio.dev658979.app688891.provider.FileAssetProvider/" + path);
                shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
            } else {
                shareIntent = null;
            }
        }

        if(shareIntent != null) {
            shareIntent = Intent.createChooser(shareIntent, this.getString(R.string.share_using));
        }

        return shareIntent;
    }

    /**
     * Maps a page index to an asset path by prefixing the gallery folder to the entry in the photo
     * file array. An out-of-range index gives an empty string, which every caller checks before
     * use.
     */
    private String getPhotoPath(int index) {
        String resolvedPath = "";
        String[] filePaths = this.getResources().getStringArray(R.array.Gallery109918_photo_files);
        if(index >= 0 && index < filePaths.length && filePaths[index] != "") {
            resolvedPath = "Gallery109918/gallery_688891_658979_109918/" + filePaths[index];
        }

        return resolvedPath;
    }

    /**
     * Before Gingerbread, when no chooser can be used, the asset is streamed straight into
     * WallpaperManager. Otherwise the asset is copied to storage, a MediaStore content URI is
     * found or created for the copy, and an ATTACH_DATA chooser is opened. If no activity can take
     * that intent, WallpaperHelper's alternative is used when it exists, and otherwise the direct
     * stream path is used.
     */
    private void setWallpaper(int pos) {
        Uri uri;
        String path;
        InputStream input;
        if(this.wallpaperEnabled) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.canUseChooser()) {
                path = this.getPhotoPath(pos);
                if(path != "") {
                    try {
                        // Raised before the stream is handed over, so that the WALLPAPER_CHANGED
                        // broadcast that follows finds it set; a failed open lowers it again.
                        this.wallpaperPending = true;
                        input = this.getResources().getAssets().open(path);
                        try {
                            WallpaperManager.getInstance(this).setStream(input);
                        } finally {
                            input.close();
                        }
                        this.getActivityTitleForAnalytics();
                    } catch (IOException openFailure) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                path = this.getPhotoPath(pos);
                if(path != "") {
                    // wallpaperEnabled is true on this path, so the copy is named "wallpaper" with
                    // the original extension.
                    uri = this.prepareImageUri(pos, this.wallpaperEnabled);
                    File imageFile = new File(uri.getPath());
                    String imagePath = imageFile.getAbsolutePath();
                    // Looks the copy up by its absolute path in the _data column. A hit yields
                    // EXTERNAL_CONTENT_URI with the row id appended; for example, id 42 gives
                    // …/images/media/42.
                    Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{imagePath}, null);
                    if(cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else if(imageFile.exists()) {
                        ContentValues values = new ContentValues();
                        values.put("_data", imagePath);
                        uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } else {
                        uri = null;
                    }
                    if(cursor != null) {
                        cursor.close();
                    }

                    if(uri != null) {
                        Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        intent = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
                        // NEW_TASK lets the chooser's target run in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.getActivityTitleForAnalytics();

                        try {
                            this.startActivity(intent);
                        } catch (ActivityNotFoundException noChooser) {
                            if(WallpaperHelper.hasAlternative()) {
                                WallpaperHelper.openAlternative(this);
                            } else {
                                // Fall back to setting the wallpaper directly
                                try {
                                    path = this.getPhotoPath(pos);
                                    if(path != "") {
                                        try {
                                            this.wallpaperPending = true;
                                            input = this.getResources().getAssets().open(path);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(input);
                                            } finally {
                                                input.close();
                                            }
                                            this.getActivityTitleForAnalytics();
                                        } catch (IOException openFailure) {
                                            this.wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException ignored) {
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Receives every WALLPAPER_CHANGED broadcast while the activity is registered. It toasts only
     * if this activity has just set the wallpaper directly, then clears the flag, so later changes
     * made elsewhere show nothing.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        public final void onReceive(Context context, Intent intent) {
            if(Gallery109918_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery109918_Content.this.wallpaperPending = false;
            }

        }
    }

    /**
     * Creates pages on demand from the resource arrays and keeps a position-keyed map of weak
     * references, which the caption toggle in onOptionsItemSelected walks.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Weak references keep the map from holding fragments the pager has dropped. Entries are
         * cleared, not removed, so get() on a reference may return null.
         */
        Map<Integer, WeakReference<Fragment>> photoFragments = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public final int getCount() {
            // The page count is the length of the photo file array, read from resources on every
            // call.
            return Gallery109918_Content.this.getResources().getStringArray(R.array.Gallery109918_photo_files).length;
        }

        /**
         * All three arrays are indexed by the same position, so the title and caption arrays must
         * be at least as long as the file array. New pages start with the current caption state.
         */
        public final Fragment getItem(int position) {
            Resources res = Gallery109918_Content.this.getResources();
            Fragment frag = null;
            if(res != null) {
                String[] photoFiles = res.getStringArray(R.array.Gallery109918_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Gallery109918_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Gallery109918_photo_captions);
                if(photoFiles != null && photoTitles != null && photoCaptions != null) {
                    frag = PhotoViewerFragment.newInstance("Gallery109918/gallery_688891_658979_109918/" + photoFiles[position], photoTitles[position], photoCaptions[position], Gallery109918_Content.this.captionsVisible, Gallery109918_Content.this.imageLoader);
                }
            }

            return frag;
        }

        /**
         * Clearing the weak reference makes the caption loop skip this position until the page is
         * instantiated again.
         */
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> ref = this.photoFragments.get(position);
            if(ref != null) {
                ref.clear();
            }

        }

        /**
         * Any earlier reference for this position is cleared and replaced, so the map always
         * points at the fragment the pager is using now.
         */
        public final Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if(obj != null) {
                PhotoViewerFragment frag = (PhotoViewerFragment)obj;
                WeakReference<Fragment> ref = this.photoFragments.get(position);
                if(ref != null) {
                    ref.clear();
                }

                this.photoFragments.put(position, new WeakReference<Fragment>(frag));
            }

            return obj;
        }
    }
}
