/*
 * Stand-in for the RetrofitRxCache library (com.cpoopc.retrofitrxcache): a small disk cache that keeps
 * raw response bodies in the app's cache directory, keyed by request.
 */
package com.cpoopc.retrofitrxcache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BasicCache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File dir;

    private BasicCache(File dir) {
        this.dir = dir;
    }

    /**
     * A cache in "rxcache" under the context's cache directory. Without a context nothing is cached.
     */
    public static BasicCache fromCtx(Context context) {
        return new BasicCache(context == null ? null : new File(context.getCacheDir(), "rxcache"));
    }

    /** The body stored under key, or null if there is none. */
    synchronized String get(String key) {
        if (dir == null) {
            return null;
        }
        File file = new File(dir, fileName(key));
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /** Stores body under key, replacing what was there. A failed write leaves no entry. */
    synchronized void put(String key, String body) {
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        File file = new File(dir, fileName(key));
        File tmp = new File(dir, file.getName() + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(body.getBytes(UTF_8));
            out.close();
            out = null;
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        } catch (IOException e) {
            tmp.delete();
        } finally {
            close(out);
        }
    }

    private static String fileName(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(key.hashCode());
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
