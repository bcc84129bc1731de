/*
 * Shows at most six pictures from a PictureBean list as square grid cells, loading each image with
 * Glide from the full URL that ImageUrlGenerator builds. The side of each cell depends on the size
 * of the whole list: two per row for one or two pictures, three per row otherwise. The screen
 * width is read once in the constructor, and the cell size is computed only when a new cell view
 * is inflated.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.PictureBean;
import com.renmeza.zimmur.util.ImageUrlGenerator;

import java.util.List;

public class GridViewPhotoAdapter extends BaseAdapter {

    private Context context;
    private List<PictureBean> mList;
    private int width;
    private int itemwidth;

    public GridViewPhotoAdapter(Context context, List<PictureBean> list) {
        this.context = context;
        mList = list;
        // Screen width in pixels, read once here and reused for every cell size computed later.
        width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    @Override
    public int getCount() {
        // Caps the grid at six cells, so getItem and getView never see a position past the sixth
        // picture; a list of 9 pictures shows 6 cells.
        return mList.size() > 6 ? 6 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topic_photo, parent, false);
            holder = new ViewHolder();
            holder.mPhoto = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.mBg = (LinearLayout) convertView.findViewById(R.id.ll_bg);

            // The cell width comes from the list size, not the position. For example, on a
            // 1080-pixel screen with a 40-pixel dimension, one or two pictures give (1080 - 40) /
            // 2 = 520; with a 48-pixel dimension and three or more pictures, (1080 - 48) / 3 =
            // 344.
            if (mList.size() == 1 || mList.size() == 2) {
                itemwidth = (width - context.getResources().getDimensionPixelSize(R.dimen.c_40px)) / 2;
            } else {
                itemwidth = (width - context.getResources().getDimensionPixelSize(R.dimen.c_48px)) / 3;
            }

            // Square AbsListView params are applied only when the view is first inflated; recycled
            // cells keep the size they were created with.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemwidth, itemwidth);
            convertView.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PictureBean pictureBean = mList.get(position);
        // Each bind starts a new Glide load into the holder's image view, so a recycled cell gets
        // the picture for its new position.
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(pictureBean.imageUrl)).into(holder.mPhoto);

        return convertView;
    }

    /**
     * Caches the looked-up child views on the cell through setTag, so recycled cells skip
     * findViewById.
     */
    class ViewHolder {
        ImageView mPhoto;
        LinearLayout mBg;
    }

}
