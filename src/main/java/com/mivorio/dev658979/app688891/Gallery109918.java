/*
 * Shows a grid of photo thumbnails from bundled assets and lets the user open a photo, set it as
 * wallpaper, or share it. Tapping a cell starts a detail activity with the cell's position. A
 * long-press menu carries that position as the item ID and the action as the group ID. The
 * wallpaper action first needs write-storage permission, kept across the permission prompt in
 * pendingItemId. It then copies the asset into public Pictures, finds or inserts it in MediaStore,
 * and offers an "attach data" chooser. Otherwise it writes the asset straight through
 * WallpaperManager, and a WALLPAPER_CHANGED receiver reports success only while wallpaperPending
 * is set.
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
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery109918 extends MivorioActivity {

    /**
     * Static, so one checker is shared by every instance of this activity; isParentReachable asks
     * it whether the "material" theme applies.
     */
    private static MivorioActivity.ThemeChecker parentChecker = new MivorioActivity.ThemeChecker();

    /**
     * Read once per instance at construction; when false, the wallpaper menu entry is not added
     * and setWallpaperFromAsset returns at once.
     */
    private boolean canSetWallpaper = !WallpaperSupport.isDisabled();
    private boolean canShare = true;
    /**
     * Position of the photo chosen from the context menu, stored before a permission request so
     * onRequestPermissionsResult can act on the same photo.
     */
    private int pendingItemId;
    /**
     * Request code handed to the rationale dialog's permission request; onRequestPermissionsResult
     * only handles code 2, which is the value set here.
     */
    int pendingRequestCode;

    /**
     * Set only on the direct WallpaperManager path just before setStream, so a WALLPAPER_CHANGED
     * broadcast from elsewhere does not show the success toast.
     */
    private boolean wallpaperPending = false;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * -1 means not loaded yet; onCreate then fills it from saved preferences.
     */
    int themeId = -1;
    private int selectedIndex = -1;

    /**
     * Shows the success toast for a wallpaper change this activity started, then clears the flag
     * so a later change shows nothing.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            if (wallpaperPending)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only receives broadcasts while
     * the activity exists.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Side length in pixels of each square thumbnail; fillMaterialViews computes it before the
     * adapter exists, because each view holder reads it in its constructor.
     */
    private int thumbnailSize = 0;

    /**
     * Binds one grid cell per entry of the thumbnail file array; cell position equals the array
     * index used for the full-size file and the detail screen.
     */
    public final class PhotoIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private final LayoutInflater inflater;
        private AdManager imageLoader = null;

        /**
         * The thumbnail list is a separate array from the one getAssetPath reads; both are indexed
         * by the same position and share the same asset directory.
         */
        int photoIndexArrayId = R.array.Gallery109918_photo_index_files;
        Resources resources = getResources();
        // Get the image files
        String[] photoFiles = resources.getStringArray(photoIndexArrayId);

        /**
         * Loads images through the AdManager singleton for this context, which returns a cached
         * drawable or works with the ImageLoadTask passed to it.
         */
        public PhotoIndexAdapter(Context context)
        {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            imageLoader = AdManager.getInstance(context);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailViewHolder(view);
        }

        /**
         * Builds the asset path from the position and asks the loader for it; a drawable returned
         * right away is shown at once, otherwise the load task is left to fill the view.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailViewHolder thumbnailHolder = (ThumbnailViewHolder)holder;
            if (thumbnailHolder != null && thumbnailHolder.thumbnail != null)
            {
                String fileName = "Gallery109918/gallery_688891_658979_109918/" + photoFiles[position];
                ImageLoadTask task = new ImageLoadTask(thumbnailHolder.thumbnail, fileName);
                // The tag records which file this recycled view is waiting for while a load is
                // pending; it is cleared below only when the drawable arrived immediately.
                thumbnailHolder.thumbnail.setTag(fileName);
                BitmapDrawable drawable = imageLoader.loadDrawable(fileName, task);
                if (drawable != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(drawable);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }

        /**
         * Holds one thumbnail view and handles both tap and long-press for its cell, using its
         * current adapter position as the photo index.
         */
        public final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener{

            ImageView thumbnail = null;

            public ThumbnailViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                // The context-menu listener is attached only when at least one menu action is
                // enabled, so a long press shows no empty menu.
                if (canSetWallpaper || canShare)
                {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces a square of thumbnailSize pixels; with a grid of columnCount columns
                    // this fills the screen width.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View v)
            {
                // Position at click time, passed to the detail screen as "index_position" so it
                // can show the same photo.
                int index = getAdapterPosition();
                try {
                    // The detail activity is found by name at run time; if it cannot be loaded the
                    // exception is swallowed and the tap does nothing.
                    final Class<?> contentClass = Class.forName("com.mivorio.dev658979.app688891.Gallery109918_Content");

                    Intent intent = new Intent(Gallery109918.this, contentClass);
                    // CLEAR_TOP brings an existing detail activity to the top instead of stacking
                    // another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", index);
                    ContentNavigator.start(Gallery109918.this, intent);
                } catch (ClassNotFoundException e) {
                }
            }

            /**
             * Each entry uses the cell position as its item ID and the action as its group: group
             * 1 sets wallpaper, group 3 shares, matching the cases in onContextItemSelected.
             */
            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int index = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper)
                {
                    // Groups must be unique in order to get callback to onContextItemSelected() with correct ID when context
                    // menu item is selected
                    menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
                }
                if (canShare)
                {
                    menu.add(3, index, 0, R.string.photo_context_menu_share);
                }
            }
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }
    }

    private Uri copyAssetToGallery(int index, boolean setAsWallpaper)
    {
        // Get the asset file path for this index.
        java.io.File dstFile = null;
        // An empty path means the photo array has no entry to copy for this index, and the method
        // returns null.
        String filePath = getAssetPath(index);
        String dstUri = null;
        if (filePath != "") {

            // Get filename for this asset
            Uri fileUri = Uri.parse(filePath);
            if (fileUri != null) {
                String dstFileName = fileUri.getLastPathSegment();
                String fileExt = dstFileName.substring(dstFileName.lastIndexOf("."));

                // Get a base filename to use in the event of file name conflict with existing file
                String baseFilename;
                // In wallpaper mode the name becomes "wallpaper" plus the asset's extension, so
                // repeated saves become wallpaper.jpg, wallpaper1.jpg and so on; otherwise the
                // asset's own file name is the base.
                if (setAsWallpaper) {
                    if (dstFileName == null || "".equals(dstFileName)) {
                        baseFilename = "wallpaper";
                        fileExt = ".jpg";
                    } else {
                        baseFilename = "wallpaper";
                        fileExt = dstFileName.substring(dstFileName.lastIndexOf("."));
                    }
                } else {
                    if (dstFileName == null || "".equals(dstFileName)) {
                        baseFilename = "image";
                        fileExt = ".jpg";
                    } else {
                        baseFilename = dstFileName;
                    }
                }

                java.io.File dstDir;
                // From FROYO on, the system's public Pictures directory is used; older releases
                // build the same "Pictures" subpath by hand under external storage.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                    dstDir = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES),
                            File.separator + "Aquarium HD Wallpapers");
                } else {
                    dstDir = new java.io.File(android.os.Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Aquarium HD Wallpapers");
                }
                if (!dstDir.exists()) {
                    dstDir.mkdirs();
                }
                String dstPath = dstDir.getAbsolutePath();
                if (dstPath != null) {
                    dstUri = uniqueFilePath(dstPath, baseFilename, fileExt);
                }

                if (dstUri != null) {
                    fileUri = Uri.parse(dstUri);
                    if (fileUri != null) {
                        dstFile = new java.io.File(fileUri.getPath());
                    }
                } else {
                    fileUri = null;
                }
                if (dstFile != null) {
                    AssetManager assetManager = getResources().getAssets();
                    AssetFileDescriptor fd = null;
                    try {
                        // openFd gives a descriptor for the asset, which copyStream reads through
                        // createInputStream.
                        fd = assetManager.openFd(filePath);

                        copyStream(fd, dstFile);

                        // Tells the media scanner about the new file so gallery apps and the
                        // MediaStore query in setWallpaperFromAsset can find it.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(fileUri);
                        sendBroadcast(intent);
                        return fileUri;

                    } catch (IOException e) {
                        e.printStackTrace();
                        // The partial copy is deleted before the URI is returned, so the check in
                        // setWallpaperFromAsset that the file exists keeps it out of MediaStore.
                        dstFile.delete();
                        return fileUri;
                    }
                }
                return fileUri;
            }
        }
        return null;
    }

    /**
     * Maps a position to the full-size asset path by prefixing the gallery asset directory to the
     * entry in the photo file array; returns an empty string otherwise.
     */
    private String getAssetPath(int index)
    {
        Resources resources = getResources();
        int photoArrayId = R.array.Gallery109918_photo_files;
        String[] photoFiles = resources.getStringArray(photoArrayId);
        String dataFilesPath = "Gallery109918/gallery_688891_658979_109918/";

        String filePath = "";
        if (photoFiles[index] != "")
        {
            filePath = dataFilesPath + photoFiles[index];
            return filePath;
        }
        return filePath;
    }

    private static String uniqueFilePath(String dir, String baseFilename, String extension) {
        String filename = baseFilename + extension;
        java.io.File file = new java.io.File(dir, filename);
        int counter = 0;
        while (file.exists()) {
            counter++;
            filename = baseFilename + counter + extension;
            file = new java.io.File(dir, filename);
        }
        String path = "file://" + dir + File.separator + filename;
        return path;
    }

    /**
     * Copies the whole asset into the file in 8 KB chunks, logging and rethrowing any read, write
     * or close error so the caller can clean up.
     */
    private static void copyStream(AssetFileDescriptor assetFileDescriptor, java.io.File file) throws IOException
    {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;

        try {
            byte[] buf = new byte[8192];
            // Transfer data from input to output stream
            in = new BufferedInputStream(assetFileDescriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            int count;
            while ((count = in.read(buf)) != -1) {
                out.write(buf, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Close the streams
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Sets the photo at index as wallpaper by one of two routes: the system "set as" chooser on
     * GINGERBREAD or later, or when WallpaperHelper reports chooser support; or WallpaperManager
     * directly on older systems or when no app handles the chooser.
     */
    private void setWallpaperFromAsset(int index)
    {
        if (!canSetWallpaper)
        {
            return;
        }
        boolean useFallbackOnly = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.canUseChooser()) {
            if (canSetWallpaper) {
                String filePath = getAssetPath(index);
                if (filePath != "") {
                    // Passing canSetWallpaper, which is true here, selects the "wallpaper" base
                    // name for the saved copy.
                    Uri imageUri = copyAssetToGallery(index, canSetWallpaper);

                    java.io.File file = new java.io.File(imageUri.getPath());

                    Uri uri;
                    // Looks the saved file up by its absolute path in MediaStore's DATA column to
                    // reuse an existing row instead of inserting a duplicate.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media._ID},
                            MediaStore.Images.Media.DATA + "=? ",
                            new String[]{file.getAbsolutePath()}, null);
                    // A found row gives a content URI made from its _ID; if none exists but the
                    // file does, a new row is inserted; a missing file yields null and no chooser.
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        uri = Uri.withAppendedPath(baseUri, String.valueOf(id));
                    } else if (file.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                        uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } else {
                        uri = null;
                    }
                    if (cursor != null) {
                        cursor.close();
                    }

                    if (uri != null) {
                        // ACTION_ATTACH_DATA with an image type is the intent wallpaper and
                        // contact apps answer to "set this picture as".
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("mimeType", "image/*");

                        String title = getString(R.string.set_as_chooser_title);
                        Intent chooserIntent = Intent.createChooser(intent, title);
                        // NEW_TASK lets the chosen app start in its own task.
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        getActivityTitleForAnalytics();

                        try {
                            startActivity(chooserIntent);
                        } catch (ActivityNotFoundException e) {
                            // When no app answers the chooser, WallpaperHelper may offer another
                            // screen; if not, useFallbackOnly sends control to the direct
                            // WallpaperManager route below.
                            if (WallpaperHelper.hasAlternative()) {
                                WallpaperHelper.openAlternative(Gallery109918.this);
                                return;
                            }
                            useFallbackOnly = true;

                        }
                    }
                }
            }
        }
        // Runs when the chooser failed, or on systems older than GINGERBREAD without chooser
        // support, which are the cases where the first route was skipped.
        if (useFallbackOnly || (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.canUseChooser()))
        {
            WallpaperManager manager = null;
            try {
                String filePath = getAssetPath(index);
                if (filePath != "") {
                    try {
                        // Set before setStream because the WALLPAPER_CHANGED broadcast may arrive
                        // once the wallpaper changes, and the receiver only toasts while this flag
                        // is true.
                        wallpaperPending = true;

                        InputStream in = getResources().getAssets().open(filePath);
                        try {
                            manager = WallpaperManager.getInstance(Gallery109918.this);
                            // Streams the asset bytes straight to the wallpaper without saving a
                            // copy; the stream is closed in the finally block even if setStream
                            // throws.
                            manager.setStream(in);
                        } finally {
                            in.close();
                        }

                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        // Clears the flag on failure so a later unrelated wallpaper change does
                        // not show the success toast.
                        wallpaperPending = false;
                        Toast.makeText(Gallery109918.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (NullPointerException e) {
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery109918_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * Upward navigation is offered only when the shared checker reports the "material" theme for
     * this context.
     */
    @Override
    protected boolean isParentReachable() {
        return parentChecker.hasTheme(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles the thumbnail context menu: the item ID is the photo position and the group picks
     * the action. A -1 ID, the value getAdapterPosition gives for an unbound cell, goes to the
     * superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;
        int index = item.getItemId();
        if (index == -1) {
            return super.onContextItemSelected(item);
        }


        int itemGroupId = item.getGroupId();
        switch (itemGroupId) {
            case 1:
                if (canSetWallpaper) {
                    // Stored before the permission check so either the dialog's request or the
                    // direct request leads back to this photo in onRequestPermissionsResult.
                    pendingRequestCode = 2;
                    pendingItemId = index;
                    // Saving the copy to public storage needs WRITE_EXTERNAL_STORAGE; only when it
                    // is already granted does the wallpaper get set right away.
                    if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != android.content.pm.PackageManager.PERMISSION_GRANTED) {

                        // After an earlier denial, an explanation dialog is shown first, and the
                        // permission is requested only if the user presses its positive button;
                        // the negative button does nothing.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // The user accepted the explanation; request the permission.
                                            ActivityCompat.requestPermissions(Gallery109918.this,
                                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    pendingRequestCode);
                                            break;
                                    }
                                }
                            };
                            AlertDialog dialog = new AlertDialog.Builder(this)
                                    .setMessage(message)
                                    .setPositiveButton(dialogClickListener)
                                    .setNegativeButton(dialogClickListener)
                                    .create();
                            dialog.show();
                        } else {
                            // Permission is not granted, and no explanation is needed.
                            // Request the permission.
                            ActivityCompat.requestPermissions(this,
                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        }
                    } else {
                        setWallpaperFromAsset(pendingItemId);
                    }
                }
                break;
            // Group 2 is never added by onCreateContextMenu and is consumed without action.
            case 2:
                break;
            case 3:
                //share
                Intent shareIntent = null;
                if (canShare)
                {
                    // Shares through a content URI built from the provider authority and the asset
                    // path, so the image is served straight from the assets without copying.
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");

                    String filePath = getAssetPath(index);
                    if (filePath != "") {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev658979.app688891.provider.FileAssetProvider/" + filePath));
                        shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                    } else {
                        shareIntent = null;
                    }
                }
                if (shareIntent != null)
                {
                    startActivity(shareIntent);
                }
                break;
            default:
                result = super.onContextItemSelected(item);
        }
        return result;
    }

    /**
     * Registers the wallpaper receiver, loads the theme ID if unset, sets the toolbar title and
     * builds the grid; the receiver must be registered here because onDestroy unregisters it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listens for any wallpaper change; the receiver ignores those that arrive while
        // wallpaperPending is false.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        if (themeId == -1) {
            themeId = PrefsHelper.getThemeId(this);
        }

        setToolbarTitle(com.mivorio.dev658979.app688891.R.string.Gallery109918_activity_title);
        fillMaterialViews();
    }

    private int columnCount = 0;
    private int layoutType = 1;

    /**
     * Sizes the thumbnails from the display, picks the layout manager, attaches the adapter to the
     * recycler view, then loads the banner into its container.
     */
    private void fillMaterialViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager windowManager
                    = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // Starts from a third of the shorter display side so at least three cells fit across;
            // e.g. a 1000×1800 display gives min(333, 600) = 333.
            thumbnailSize = Math.min((display.getWidth() / 3), (display.getHeight() / 3));
            columnCount = display.getWidth() / thumbnailSize;
            // Rounds the column count up when the width is not an exact multiple: 1000/333 is 3 in
            // integers but about 3.003, so columnCount becomes 4.
            if (columnCount < (double)display.getWidth() / (double)thumbnailSize)
                ++columnCount;
            // Spreads the width evenly over the columns: 1000/4 = 250 px, so the cells fill the
            // row with no leftover strip.
            thumbnailSize = display.getWidth() / columnCount;

            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            recyclerView.setHasFixedSize(true);

            // choose the layout manager for the layout type
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    // With layoutType 1 the grid gets columnCount columns of thumbnailSize width;
                    // case 0 and any other value use a single vertical list.
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);

            // create an adapter to display the data
            adapter = new PhotoIndexAdapter(this);

            // Spacing decoration is added only to the grid layout.
            if (layoutType == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this));
            }

            // set the adapter on the recycler view
            recyclerView.setAdapter(adapter);
        }

        // The banner is loaded even when the recycler view is missing from the layout.
        AdBanner.load(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    PhotoIndexAdapter adapter;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Unregisters the receiver registered in onCreate; without it the activity would leak a
     * registered receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Request code 2 is the wallpaper permission request; if it is granted, the wallpaper is set
     * for the photo saved in pendingItemId, while a denial or cancel (empty results) does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Permission was granted, set the wallpaper
                    setWallpaperFromAsset(pendingItemId);
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Supplies the photo index layout, which provides the recycler and contentAdLayout views that
     * fillMaterialViews looks up.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }
}
