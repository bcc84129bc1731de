/*
 * Stand-in for the GlidePalette library (com.github.florent37.glidepalette): computes the palette of a
 * loaded bitmap (palette-v7) and hands it to the CallBacks, on the main thread.
 */
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;

import java.util.ArrayList;
import java.util.List;

public abstract class BitmapPalette {

    public interface CallBack {
        void onPaletteLoaded(@Nullable Palette palette);
    }

    final List<CallBack> callBacks = new ArrayList<>();

    /** Generates the palette off the main thread; a missing bitmap gives a null palette. */
    void start(Bitmap bitmap) {
        if (bitmap == null) {
            deliver(null);
            return;
        }
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                deliver(palette);
            }
        });
    }

    private void deliver(Palette palette) {
        for (CallBack callBack : callBacks) {
            callBack.onPaletteLoaded(palette);
        }
    }
}
