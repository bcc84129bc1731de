/*
 * Carousel page holder for splash images given as drawable resource ids, which the four-argument
 * UpdateUI passes to Glide.
 */
package com.renmeza.zimmur.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;

import java.util.List;

public class SplashHolder implements Holder<Integer> {
    Context context;
    private ImageView imageView;
    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        this.context=context;
        // Inflated with a null parent, so layout params declared on the root of pager_imageview
        // are not applied.
        imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.pager_imageview, null);
        return imageView;
    }

    /**
     * Sets the drawable resource directly, without going through Glide.
     */
    @Override
    @Deprecated
    public void UpdateUI(Context context, int position, Integer data) {
        imageView.setImageResource(data);
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data, List<Integer> datas) {
        Glide.with(context).load(data).into(imageView);
    }
}
