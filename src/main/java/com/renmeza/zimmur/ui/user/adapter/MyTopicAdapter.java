/*
 * Shows ShequTopicBean topics in rows built from item_user_mytopic. onBindViewHolder formats the
 * browser, comment and share counts through string resources parsed as HTML. It also sets the
 * title and content, picks a marker image from the reward, and loads the cover through Glide. Only
 * the main container gets a click listener, created with the row position. The item count is not
 * overridden here and comes from the superclass.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.shequ.ShequTopicBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class MyTopicAdapter extends BaseRecyclerViewAdapter<MyTopicAdapter.ViewHolder, ShequTopicBean> {

    public MyTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_user_mytopic, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShequTopicBean bean = items.get(position);
        Html.fromHtml(context.getResources().getString(R.string.shequ_item_aixinwenzhang, bean.favNum, bean.favNum));
        // Each count text comes from a format string filled with one number and then parsed by
        // Html.fromHtml, so markup in the resource, not in the bean, styles the result.
        holder.userRelatetopicLiulanliang.setText(Html.fromHtml(context.getResources().getString(R.string.shequ_item_liulang, bean.browserNum)));
        holder.userRelatetopicPinglunliang.setText(Html.fromHtml(context.getResources().getString(R.string.shequ_item_pinglun, bean.commentNum)));
        holder.userRelatetopicZhuanfaliang.setText(Html.fromHtml(context.getResources().getString(R.string.shequ_item_zhuanfa, bean.shareNum)));
        holder.userRelatetopicTitle.setText(bean.title);
        holder.userRelatetopicContent.setText(bean.content);
        // Any reward above zero picks the biaozhi2 marker, and zero or a negative reward picks the
        // other one. Both cases set the image, so a recycled row never keeps the previous marker.
        if (bean.reward > 0) {
            holder.bounceImage.setImageResource(R.mipmap.biaozhi2_main_09_normal);
        } else {
            holder.bounceImage.setImageResource(R.mipmap.biaozhi_main_08_normal);
        }
        // Calling Glide's into on a recycled ImageView replaces any load still pending for that
        // view, so a fast scroll does not leave an older cover here.
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(bean.coverImage)).apply(GLideRequestOptionFactory.getDefaultPicRect(context)).into(holder.userRelatetopicImage);



    // The listener is rebuilt on every bind so its position matches the item now shown.
    holder.main.setOnClickListener(new BaseRecyclerViewAdapter.OnItemViewClickListener(position));
}

/**
 * Static, so holders keep no reference to the adapter. ButterKnife fills its fields from the
 * constructor.
 */
static class ViewHolder
    extends RecyclerView.ViewHolder {
    @Bind(R.id.user_relatetopic_image)
    ImageView userRelatetopicImage;
    @Bind(R.id.bounce_image)
    ImageView bounceImage;
    @Bind(R.id.user_relatetopic_title)
    TextView userRelatetopicTitle;
    @Bind(R.id.user_relatetopic_content)
    TextView userRelatetopicContent;
    @Bind(R.id.user_relatetopic_liulanliang)
    TextView userRelatetopicLiulanliang;
    @Bind(R.id.user_relatetopic_pinglunliang)
    TextView userRelatetopicPinglunliang;
    @Bind(R.id.user_relatetopic_zhuanfaliang)
    TextView userRelatetopicZhuanfaliang;
    @Bind(R.id.main)
    LinearLayout main;

    ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
}
