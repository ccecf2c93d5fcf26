/*
 * Tests the FileAssetProvider content provider through the ContentResolver. The URI path after the
 * authority names an asset file, and the query row, the type and the stream must all agree with
 * that asset.
 */
package com.mivorio.dev658979.app688891;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    private static final String BASE = "content://com.mivorio.dev658979.app688891.provider.FileAssetProvider/";
    private static final String PHOTO = "Gallery109918/gallery_688891_658979_109918/photo_3.jpg";
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void givesNameSizeAndTypeOfAnAssetAndOpensIt() throws Exception {
        Uri uri = Uri.parse(BASE + PHOTO);
        // The expected size comes from the asset manager, so both the cursor's SIZE and the stream
        // length are compared against the real file.
        long size = RuntimeEnvironment.getApplication().getAssets().openFd(PHOTO).getLength();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            // The display name is the last path segment, without the folders.
            assertEquals("photo_3.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(size, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            // The row also carries mime_type, which must match getType below.
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        }
        assertEquals("image/jpeg", resolver.getType(uri));
        try (InputStream in = resolver.openInputStream(uri)) {
            assertEquals(size, in.readAllBytes().length);
        }
    }

    @Test
    public void aMissingAssetHasNoSizeAndFailsToOpenWithTheLocalizedMessage() throws Exception {
        Uri uri = Uri.parse(BASE + "Gallery109918/missing.jpg");
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            // A missing asset still yields a row, but with no SIZE column at all rather than a
            // null value.
            assertEquals(-1, Arrays.asList(cursor.getColumnNames()).indexOf(OpenableColumns.SIZE));
            assertEquals("missing.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
        FileNotFoundException failure = assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(uri));
        // The message must be exactly this text followed by the URI.
        assertEquals("Unable to open file " + uri, failure.getMessage());
    }
}
