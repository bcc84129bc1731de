/*
 * Turns a Uri into a file path by choosing a route by its kind: getPath sends document Uris
 * (KitKat and later) to getDocumentPath, plain content Uris straight to getDataColumn, and file
 * Uris to their own path. getDocumentPath chooses by the provider authority. It either builds the
 * path from the document id or turns the id into a media-store or downloads content Uri, which
 * getDataColumn then queries for its DATA column. Every route that finds nothing ends in null, so
 * callers must check for it.
 */
package com.renmeza.zimmur.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Resolves a picked or cropped image Uri to a file path: file:// Uris, content:// Uris of the
 * media store, and (from KitKat on) document Uris of the external storage, downloads and media
 * providers.
 */
public class KitKatUri2Path {

    /**
     * Returns null when the Uri names no file that can be found.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // The document check comes first because a document Uri also has the content scheme; sent
        // on to getDataColumn it would query the document provider itself rather than the media
        // store.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            return getDocumentPath(context, uri);
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // "primary:DCIM/a.jpg"
            String[] split = docId.split(":");
            // split[0] exists even for an id with no colon, and the length check stops a bare
            // "primary" from indexing past the end; "primary:DCIM/a.jpg" gives the external
            // storage directory plus "/DCIM/a.jpg", and ids of other volumes fall through to null.
            if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            // Here the id already holds the path after the prefix, so "raw:/x/a.jpg" gives
            // "/x/a.jpg".
            if (docId.startsWith("raw:")) {
                return docId.substring("raw:".length());
            }
            try {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            // "image:123"
            String[] split = docId.split(":");
            Uri contentUri = null;
            // The part before the colon picks the media table, and the part after is the row _ID,
            // passed as a bound argument: "image:123" queries the images table for _ID = 123. Any
            // other type leaves contentUri null.
            if ("image".equals(split[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            if (contentUri != null && split.length > 1) {
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            // Only the DATA column is requested; a null cursor or an empty result leaves the
            // method to return null.
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (IllegalArgumentException | SecurityException e) {
            ZLog.d("no path for " + uri + ": " + e);
        } finally {
            // The finally closes the cursor on every exit, including the early return of the found
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
