/*
 * Carousel page holder that loads a PictureBean's imageUrl into an inflated ImageView through
 * Glide. Unlike BannerHolder, the loading sits in the three-argument UpdateUI and the
 * four-argument overload is empty, so the image appears only when the three-argument form is
 * called.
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
import com.renmeza.zimmur.bean.PictureBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.util.ImageUrlGenerator;

import java.util.List;

/**
 * 异匠banner
 */
public class PictureBannerHolder implements Holder<PictureBean> {
    Context context;
    private ImageView imageView;

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        // Inflated against the parent without attaching it, so the layout's params apply.
        imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.pager_imageview, viewGroup, false);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, PictureBean data) {
        Glide.with(context)
                .load(ImageUrlGenerator.getFullImageUrl(data.imageUrl))
                .apply(GLideRequestOptionFactory.getDefaultPicKuan(context))
                .into(imageView);
    }

    @Override
    public void UpdateUI(Context context, int position, PictureBean data, List<PictureBean> datas) {

    }
}
