/*
 * RecyclerView adapter for a list of community topics, where each row shows the author's avatar,
 * name and category, browse and comment counts, the title and HTML content. ButterKnife fills the
 * ViewHolder's fields through the matching ViewBinder. A tap on the row background is passed to
 * the base class's onItemViewClick callback with the bound position.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.shequ.ShequTopicBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class SheQuCyTopicAdapter extends BaseRecyclerViewAdapter<SheQuCyTopicAdapter.ViewHolder, ShequTopicBean> {

    public SheQuCyTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the XML root's layout params apply
        // without adding the view to the parent now.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_topic_cy, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ShequTopicBean shequTopicBean = items.get(position);
        // Reads through user without a null check, so every topic must carry a user. A null
        // nickname is written as an empty string, so the name field is always set on bind.
        if (shequTopicBean.user.nickName != null) {
            holder.mTvName.setText(shequTopicBean.user.nickName);
        } else {
            holder.mTvName.setText("");
        }
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(shequTopicBean.user.userIcon)).apply(GLideRequestOptionFactory.getDefaultPicKuan(context)).into(holder.mRivPhoto);
        holder.mTvType.setText(shequTopicBean.user.categoryName);
        // String.valueOf turns the count into text; passing an int directly to setText would be
        // read as a string resource id.
        holder.mTvBrowser.setText(String.valueOf(shequTopicBean.browserNum));
        holder.mTvComment.setText(String.valueOf(shequTopicBean.commentNum));
        holder.mTvTitle.setText(shequTopicBean.title);
        // Html.fromHtml turns the markup in content into styled text instead of showing the raw
        // tags.
        holder.mTvContent.setText(Html.fromHtml(shequTopicBean.content));

        // A new listener is set on every bind because it captures the position given for this
        // bind.
        holder.mLLBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the generated-style
     * ViewBinder, so they must not be private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.riv_photo)
        RoundedImageView mRivPhoto;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_browserNum)
        TextView mTvBrowser;
        @Bind(R.id.tv_commentNum)
        TextView mTvComment;
        @Bind(R.id.tv_goodtitle)
        TextView mTvTitle;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.ll_bg)
        LinearLayout mLLBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
