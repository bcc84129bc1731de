/*
 * Stand-in for the Qiniu PLDroid short video SDK (com.qiniu.pili.droid.shortvideo). There is no encoder
 * here: transcode() copies the source file to the destination unchanged, on a worker thread, and reports
 * progress and the outcome on the main thread. Error codes: 13 the source is not a readable file,
 * 14 source and destination are the same path, -1 the copy failed.
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoTranscoder {

    private static final int ERROR_NO_VIDEO = 13;
    private static final int ERROR_SAME_PATH = 14;
    private static final int ERROR_COPY = -1;

    private final String srcPath;
    private final String dstPath;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PLShortVideoTranscoder(Context context, String srcPath, String dstPath) {
        this.srcPath = srcPath;
        this.dstPath = dstPath;
    }

    /** Size, bitrate and reverse are not applied: the video keeps its own encoding. */
    public boolean transcode(int width, int height, int bitrate, boolean reverse, final PLVideoSaveListener listener) {
        final File src = new File(srcPath);
        final File dst = new File(dstPath);
        if (src.getAbsolutePath().equals(dst.getAbsolutePath())) {
            fail(listener, ERROR_SAME_PATH);
            return false;
        }
        if (!src.isFile() || !src.canRead()) {
            fail(listener, ERROR_NO_VIDEO);
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    copy(src, dst, listener);
                } catch (IOException e) {
                    dst.delete();
                    fail(listener, ERROR_COPY);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSaveVideoSuccess(dst.getAbsolutePath());
                    }
                });
            }
        }).start();
        return true;
    }

    private void copy(File src, File dst, final PLVideoSaveListener listener) throws IOException {
        File parent = dst.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        long total = Math.max(1, src.length());
        long done = 0;
        int reported = -1;
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    final float percentage = Math.min(1f, done / (float) total);
                    if ((int) (percentage * 100) == reported) {
                        continue;
                    }
                    reported = (int) (percentage * 100);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgressUpdate(percentage);
                        }
                    });
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private void fail(final PLVideoSaveListener listener, final int code) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSaveVideoFailed(code);
            }
        });
    }
}
