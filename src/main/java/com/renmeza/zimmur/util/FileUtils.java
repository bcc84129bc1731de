package com.renmeza.zimmur.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.UUID;

/**
 * The app's folders on external storage and file helpers.
 */
public class FileUtils {
    /**
     * The app's root folder on external storage.
     */
    public static final String ZIMMUR = Environment.getExternalStorageDirectory().getPath() + "/zimmur";
    /**
     * Cache folder; "clear caches" in the settings empties it.
     */
    public static final String CACHES = ZIMMUR + "/cache";
    /**
     * Camera shots, crops and compressed pictures waiting for upload. It lies in CACHES, so
     * clearing the caches removes them too.
     */
    public static final String TEMP_PHOTO = CACHES + "/photo";

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteFiles(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFiles(child);
                }
            }
        }
        if (file.exists() && !file.delete()) {
            ZLog.d("could not delete " + file);
        }
    }

    /**
     * Size of the file or folder as text in the largest fitting unit, e.g. "0B", "12.50KB",
     * "3.20MB".
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        long bytes = FileSizeUtil.getSize(new File(filePath));
        DecimalFormat df = new DecimalFormat("0.00");
        if (bytes == 0) {
            return "0B";
        } else if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024L * 1024) {
            return df.format(bytes / 1024d) + "KB";
        } else if (bytes < 1024L * 1024 * 1024) {
            return df.format(bytes / (1024d * 1024d)) + "MB";
        } else {
            return df.format(bytes / (1024d * 1024d * 1024d)) + "GB";
        }
    }

    /**
     * A random name for a new file (32 hex digits).
     */
    public static String getRandomString() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * File path of a picked Uri; see KitKatUri2Path.
     */
    public static String getPathByUri4kitkat(Context context, Uri uri) {
        return KitKatUri2Path.getPath(context, uri);
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it. Returns null when it cannot be read.
     */
    public static String getStringFromInputStream(InputStream is) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            ZLog.d("read failed: " + e);
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                ZLog.d("close failed: " + e);
            }
        }
    }
}
