/*
 * Builds Glide RequestOptions presets for image loading, each starting from a disk cache strategy
 * and chaining further options. Most presets cache all versions on disk and prefer RGB_565
 * decoding, which uses 2 bytes per pixel instead of the 4 of ARGB_8888, though Glide may still use
 * ARGB_8888 when an image needs alpha. They also set encode quality 50 for bitmaps Glide writes to
 * its disk cache, and reuse one drawable as placeholder, error and fallback image.
 */
package com.renmeza.zimmur.common;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.renmeza.zimmur.R;

import static com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565;
import static com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
import static com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf;

public class GLideRequestOptionFactory {

    /**
     * Glide shows the placeholder while loading, the error drawable when the load fails, and the
     * fallback when the model is null; here all three are the rectangular default.
     */
    public static RequestOptions getDefaultPicRect(Context mContext) {
        return diskCacheStrategyOf(ALL)
                .encodeQuality(50)
                .format(PREFER_RGB_565)
                .error(R.mipmap.default_pic_rect)
                .fallback(R.mipmap.default_pic_rect)
                .placeholder(R.mipmap.default_pic_rect);
    }

    public static RequestOptions getDefaultPicKuan(Context mContext) {
        return diskCacheStrategyOf(ALL)
                        .error(R.mipmap.default_pic_kuan)
                        .encodeQuality(50)
                        .format(PREFER_RGB_565)
                        .fallback(R.mipmap.default_pic_kuan)
                        .placeholder(R.mipmap.default_pic_kuan);
    }
    /**
     * Unlike the wide default, this keeps quality at 100. override(SIZE_ORIGINAL) makes Glide
     * decode at the image's own pixel size rather than the target view's size, so a large photo
     * costs far more memory.
     */
    public static RequestOptions getRealPicture(Context mContext) {
        return diskCacheStrategyOf(ALL)
                        .error(R.mipmap.default_pic_kuan)
                        .encodeQuality(100)
                        .format(PREFER_RGB_565)
                        .fallback(R.mipmap.default_pic_kuan)
                        .placeholder(R.mipmap.default_pic_kuan)
                        .override(Target.SIZE_ORIGINAL)
                ;
    }


    /**
     * Sets neither placeholder nor override, so nothing is drawn while loading and Glide sizes the
     * image to its target as usual.
     */
    public static RequestOptions getRealRealPicture(Context mContext) {
        return diskCacheStrategyOf(ALL)
                        .error(R.mipmap.default_pic_kuan)
                        .encodeQuality(100)
                        .format(PREFER_RGB_565)
                        .fallback(R.mipmap.default_pic_kuan);
    }

    public static RequestOptions getDefaultUserIcon(Context mContext) {
        return diskCacheStrategyOf(ALL)
                        .error(R.mipmap.default_usericon)
                        .fallback(R.mipmap.default_usericon)
                        .format(PREFER_RGB_565)
                        .encodeQuality(50)
                        .placeholder(R.mipmap.default_usericon);
    }

    public static RequestOptions getDefaultCircleIcon(Context mContext) {
        return diskCacheStrategyOf(ALL)
                        .error(R.mipmap.default_pic_circle)
                        .fallback(R.mipmap.default_pic_circle)
                        .format(PREFER_RGB_565)
                        .encodeQuality(50)
                        .placeholder(R.mipmap.default_pic_circle);
    }

    public static RequestOptions getGoodsIcon() {
        return diskCacheStrategyOf(ALL)
                        .error(R.mipmap.default_goods)
                        .fallback(R.mipmap.default_goods)
                        .format(PREFER_RGB_565)
                        .encodeQuality(50)
                        .placeholder(R.mipmap.default_goods);
    }

    /**
     * This is the only preset whose fallback for a null model differs from its error and
     * placeholder drawable.
     */
    public static RequestOptions getTopicIcon() {
        return diskCacheStrategyOf(ALL)
                        .error(R.mipmap.default_pic_kuan)
                        .fallback(R.mipmap.bg_start)
                        .format(PREFER_RGB_565)
                        .encodeQuality(50)
                        .placeholder(R.mipmap.default_pic_kuan);
    }

    public static RequestOptions getBannerIcon() {
        return diskCacheStrategyOf(ALL)
                        .error(R.mipmap.default_banner)
                        .fallback(R.mipmap.default_banner)
                        .format(PREFER_RGB_565)
                        .encodeQuality(50)
                        .placeholder(R.mipmap.default_banner);
    }

    /**
     * Generic form of the presets above that uses the caller's drawable resource id for all three
     * states.
     */
    public static RequestOptions getDefaultIcon(int imgId) {
        return diskCacheStrategyOf(ALL)
                        .error(imgId)
                        .fallback(imgId)
                        .format(PREFER_RGB_565)
                        .encodeQuality(50)
                        .placeholder(imgId);
    }
    /**
     * Uses AUTOMATIC instead of ALL, so Glide picks what to keep on disk based on where the data
     * came from; it sets no placeholder, error or fallback drawable.
     */
    public static  RequestOptions getGif(){
        return RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC).format(PREFER_RGB_565);
    }
}
