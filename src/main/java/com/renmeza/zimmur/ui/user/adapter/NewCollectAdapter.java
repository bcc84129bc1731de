/*
 * Shows Topic items, one newitem_collcet row each, with a thumbnail, title, creation date and a
 * delete button. Binding reads the item at the position from the inherited items list. Taps on the
 * delete button or on the row background go to the base OnItemViewClickListener, built with that
 * position.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.shequ.Topic;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

/**
 * 用户收藏内容适配器
 */

public class NewCollectAdapter extends BaseRecyclerViewAdapter<NewCollectAdapter.ViewHolder, Topic> {
    public NewCollectAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.newitem_collcet, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cover is requested through getHThumbsUrl with 100, not through the full image URL
        // the other adapters use. Each field is set on every bind because rows are recycled.
        Topic item = items.get(position);
        //设置图片
        Glide.with(context).load(ImageUrlGenerator.getHThumbsUrl(item.coverImage,100)).apply(GLideRequestOptionFactory.getDefaultPicKuan(context)).into(holder.mIvImg);
        //设置标题
        holder.mTvTitle.setText(item.title);
        //设置时间
        holder.mTvDate.setText(item.createDate);
        // Both listeners carry the same position and are made fresh on each bind, so the position
        // follows the item now in this row.
        holder.mBtnDelete.setOnClickListener(new BaseRecyclerViewAdapter.OnItemViewClickListener(position));
        holder.mRlBg.setOnClickListener(new BaseRecyclerViewAdapter.OnItemViewClickListener(position));

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_img)
        ImageView mIvImg;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.rl_bg)
        RelativeLayout mRlBg;
        @Bind(R.id.btnDelete)
        Button mBtnDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
