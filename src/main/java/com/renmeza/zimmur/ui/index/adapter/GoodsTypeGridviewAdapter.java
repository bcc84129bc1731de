/*
 * Feeds a grid with TypeBean entries. getView inflates a cell only when the grid hands it no
 * recycled view. It then reuses that cell through the ViewHolder kept in its tag. Each bind sets
 * the name text and loads the icon's full URL through Glide with the default rectangle options.
 * The list passed to the constructor is read directly by getCount, getItem and getView, so edits
 * to it show once the grid redraws.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.TypeBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.util.ImageUrlGenerator;

import java.util.List;

/**
 * Grid cells of a type's child types: the child's icon above its name.
 */
public class GoodsTypeGridviewAdapter extends BaseAdapter {

    /**
     * Held as given, not copied; it must not be null, since getCount calls size on it.
     */
    private List<TypeBean> mList;
    private Context context;

    public GoodsTypeGridviewAdapter(Context context, List<TypeBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the TypeBean in
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No recycled cell means a fresh inflate and a new holder; a recycled one already carries
        // its holder in the tag, so findViewById is skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goodstype_grid, parent, false);
            holder = new ViewHolder();
            holder.mIvIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TypeBean bean = mList.get(position);
        holder.mTvName.setText(bean.typeName);
        // Glide is started on every bind, including recycled cells, and a new request into the
        // same ImageView replaces the one still running for the cell's earlier position.
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(bean.typeIcon))
                .apply(GLideRequestOptionFactory.getDefaultPicRect(context)).into(holder.mIvIcon);
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvIcon;
        TextView mTvName;
    }
}
