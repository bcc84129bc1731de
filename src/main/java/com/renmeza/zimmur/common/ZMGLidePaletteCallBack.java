/*
 * Colors a background view, and optionally some text and image views, from a Palette taken from a
 * loaded bitmap, which the GlidePalette library passes to onPaletteLoaded. Callers build it with
 * the background view and may then call the two setters to name the views to tint, before the
 * palette arrives. The first swatch found in a fixed order gives the background color, forced to
 * alpha 0xe1, and its title text color is used as the tint.
 */
package com.renmeza.zimmur.common;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.florent37.glidepalette.BitmapPalette;

public class ZMGLidePaletteCallBack implements BitmapPalette.CallBack {

    View backgroundView;

    ImageView[] imageColorViews;

    TextView[] textColorViews;

    /**
     * The background view is required. The text and image arrays stay null until their setters
     * run, and null arrays are skipped when tinting.
     */
    public ZMGLidePaletteCallBack(@NonNull View backgroundView) {
        this.backgroundView = backgroundView;
    }

    /**
     * 设置调色后需要改变颜色的ImageView
     */
    public void setImageColorViews(@NonNull ImageView... imageColorViews) {
        this.imageColorViews = imageColorViews;
    }

    /**
     * 设置调色后需要改变颜色的TextView
     */
    public void setTextColorViews(@NonNull TextView... textColorViews) {
        this.textColorViews = textColorViews;
    }

    @Override
    public void onPaletteLoaded(@Nullable Palette palette) {
        if (palette == null) return;
        // Used when no swatch exists. Its alpha is replaced by 0xe1 below, so only the black RGB
        // part matters.
        int bgColor = 0xa5000000;
        // Zero also means no swatch matched, which skips the text and image tinting below.
        int bodyTextColor = 0;
        // Swatches are tried in this order: light vibrant, vibrant, light muted, muted, dark
        // muted, dark vibrant. The first non-null one wins.
        Palette.Swatch swatch = palette.getLightVibrantSwatch();
        if (swatch != null) {
            bgColor = palette.getLightVibrantSwatch().getRgb();
            bodyTextColor = palette.getLightVibrantSwatch().getTitleTextColor();
        } else if (palette.getVibrantSwatch() != null) {
            bgColor = palette.getVibrantSwatch().getRgb();
            bodyTextColor = palette.getVibrantSwatch().getTitleTextColor();
        } else if (palette.getLightMutedSwatch() != null) {
            bgColor = palette.getLightMutedSwatch().getRgb();
            bodyTextColor = palette.getLightMutedSwatch().getTitleTextColor();
        } else if (palette.getMutedSwatch() != null) {
            bgColor = palette.getMutedSwatch().getRgb();
            bodyTextColor = palette.getMutedSwatch().getTitleTextColor();
        } else if (palette.getDarkMutedSwatch() != null) {
            bgColor = palette.getDarkMutedSwatch().getRgb();
            bodyTextColor = palette.getDarkMutedSwatch().getTitleTextColor();
        } else if (palette.getDarkVibrantSwatch() != null) {
            bgColor = palette.getDarkVibrantSwatch().getRgb();
            bodyTextColor = palette.getDarkVibrantSwatch().getTitleTextColor();
        }
        // Keeps the swatch's RGB but sets alpha to 0xe1 (225 of 255), so 0xff3366cc becomes
        // 0xe13366cc.
        bgColor = Color.argb(0xe1, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor));
        backgroundView.setBackgroundColor(bgColor);

        // Runs only when a swatch matched. Otherwise the text and image views keep their colors.
        if (bodyTextColor != 0) {
            if (textColorViews != null && textColorViews.length > 0){
                for (TextView tv : textColorViews){
                    tv.setTextColor(bodyTextColor);
                }
            }

            // setColorFilter with only a color uses SRC_ATOP mode, so the image keeps its shape
            // but is filled with the tint.
            if (imageColorViews != null && imageColorViews.length > 0){
                for (ImageView iv : imageColorViews){
                    iv.setColorFilter(bodyTextColor);
                }
            }
        }
    }
}
