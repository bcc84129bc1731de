package com.renmeza.zimmur.util;

import java.io.File;

/**
 * Size of a file, or of a directory with everything in it.
 */
public class FileSizeUtil {

    /**
     * @param sizeType 1 bytes, 2 KB, 3 MB, 4 GB (any other value gives bytes)
     * @return the size in the chosen unit; 0 when the path does not exist
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long bytes = getSize(new File(filePath));
        switch (sizeType) {
            case 2:
                return bytes / 1024d;
            case 3:
                return bytes / (1024d * 1024d);
            case 4:
                return bytes / (1024d * 1024d * 1024d);
            default:
                return bytes;
        }
    }

    static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
