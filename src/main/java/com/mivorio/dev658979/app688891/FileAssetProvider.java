/*
 * Serves files bundled in the app's assets to other apps through a content URI, using the URI path
 * without its leading slash as the asset name. Both asset-open callbacks resolve that name with
 * the AssetManager captured in onCreate, so onCreate must run first. Either an empty path or an
 * open failure becomes a FileNotFoundException. query returns one metadata row per URI, opening
 * the asset only to measure it. Every type reported is JPEG, and delete, insert and update change
 * nothing.
 */
package com.mivorio.dev658979.app688891;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
	private AssetManager assetManager;

	/**
	 * Formats the shared error text with the full URI, so each failure path reports the same
	 * message.
	 */
	private static String buildErrorMessage(Uri uri) {
		return MivorioApplication.getAppResources().getString(R.string.unable_to_open_file, uri);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
	    return 0;
	}

	@Override
	public String getType(Uri uri) {
	    // Fixed for every URI and matches the MIME column that query reports.
	    return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
	    return null;
	}

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // A path of "/photos/a.jpg" gives the asset name "photos/a.jpg"; a null or empty path
        // leaves filename null.
        String filename = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (filename != null) {
        	try {
                // openFd throws IOException for an asset stored compressed, and that lands in the
                // catch below.
                return assetManager.openFd(filename);
        	} catch (IOException e) {
                throw new FileNotFoundException(buildErrorMessage(uri));
        	}
        } else {
        	throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Derives the name as openAssetFile does; the MIME filter and options are not consulted.
        String filename = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (filename != null) {
        	try {
                return assetManager.openFd(filename);
        	} catch (IOException e) {
                throw new FileNotFoundException(buildErrorMessage(uri));
        	}
        } else {
        	throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    	// Zero means unknown: it stays 0 on an empty path or a failed open, and a real zero-byte
    	// asset is treated the same way.
    	long length = 0;
        String filename = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (filename != null) {
	    	try {
	        	AssetFileDescriptor afd = assetManager.openFd(filename);
	            if (afd != null) {
	                length = afd.getLength();
	                afd.close();
	            }
	        } catch (IOException e) {
			}
        }
        
        // The size column is left out when the asset length is unknown
        String[] columns = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        if (length == 0) {
        	columns = new String[] {OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        }
        
        MatrixCursor cursor = new MatrixCursor(columns);
        // Rows follow the chosen column order; for "/photos/a.jpg" both the display name and the
        // data column get "a.jpg".
        if (length == 0) {
            cursor.addRow(new Object[] {uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[] {uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
