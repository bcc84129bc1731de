/*
 * Carousel page holder that shows one banner image in a zoomable GestureImageView, loaded by Glide
 * with the real-picture request options; unlike BannerHolder, it attaches no click handling.
 */
package com.renmeza.zimmur.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.util.ImageUrlGenerator;

import java.util.List;

public class BrowseGoodPictureBanner implements Holder<BannerBean>{
    Context context;
    private GestureImageView imageView;
    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        this.context=context;
        // The layout's root must be a GestureImageView, or this cast throws ClassCastException.
        imageView = (GestureImageView) LayoutInflater.from(context).inflate(R.layout.pager_gesture_image_view, viewGroup, false);
        return imageView;
    }
    @Override
    public void UpdateUI(final Context context, final int position, final BannerBean data, final List<BannerBean> datas) {

        Glide.with(context)
                .load(ImageUrlGenerator.getFullImageUrl(data.image))
                .apply(GLideRequestOptionFactory.getRealPicture(context))
                .into(imageView);
    }

    /**
     * Empty; the four-argument overload does the loading.
     */
    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {

    }
}
