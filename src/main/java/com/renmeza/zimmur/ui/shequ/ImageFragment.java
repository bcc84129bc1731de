/*
 * Shows one BannerBean's picture in a GestureImageView, which lets the user zoom it. newInstance
 * stores the banner in the arguments bundle, and onCreateView inflates the layout and keeps the
 * image view. initPage later reads the banner back and has Glide load its full image URL with the
 * real-picture options. initPage relies on onCreateView having set mImageView first.
 */
package com.renmeza.zimmur.ui.shequ;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.util.ImageUrlGenerator;

/**
 * One page of ShowPhotosActivity: the banner's picture at full size, zoomable.
 */
public class ImageFragment extends BaseFragment {
    /**
     * Bundle key that newInstance writes and initPage reads.
     */
    private static final String IMAGE = "image";

    private GestureImageView mImageView;

    /**
     * Use this instead of a constructor: the banner lives in the arguments bundle, which the
     * system keeps when it recreates the fragment.
     */
    public static ImageFragment newInstance(BannerBean banner) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putParcelable(IMAGE, banner);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        mImageView = (GestureImageView) view.findViewById(R.id.iv_image);
        return view;
    }

    @Override
    public void initPage() {
        // The arguments exist only when the fragment came from newInstance; otherwise getArguments
        // gives nothing to read here.
        BannerBean banner = getArguments().getParcelable(IMAGE);
        Glide.with(this)
                .load(ImageUrlGenerator.getFullImageUrl(banner.image))
                .apply(GLideRequestOptionFactory.getRealPicture(getContext()))
                .into(mImageView);
    }
}
