package com.renmeza.zimmur.util;

import com.renmeza.zimmur.serverapi.ZMAPI;

/**
 * Turns an image id (a saveId / fileId as the server returns it in coverImage, userIcon, ...)
 * into the URL the server serves it from: the same restful/file/download.shtml?fileId endpoint
 * as ZMAPI.DownloadApi, with the wanted size for thumbnails.
 */
public class ImageUrlGenerator {
    private static final String DOWNLOAD_URL = ZMAPI.BASE_URL + "restful/file/download.shtml?fileId=";

    /**
     * The image at its stored size.
     */
    public static String getFullImageUrl(String imageId) {
        return DOWNLOAD_URL + imageId;
    }

    /**
     * A thumbnail of the given height; the width follows the image's aspect ratio.
     */
    public static String getHThumbsUrl(String imageId, int height) {
        return getFullImageUrl(imageId) + "&height=" + height;
    }

    /**
     * A thumbnail of the given width and height.
     */
    public static String getThumbsUrl(String imageId, int width, int height) {
        return getFullImageUrl(imageId) + "&width=" + width + "&height=" + height;
    }

    /**
     * A thumbnail of a size the caller chooses, width by height.
     */
    public static String getCustomerThumbsUrl(String imageId, int width, int height) {
        return getThumbsUrl(imageId, width, height);
    }
}
