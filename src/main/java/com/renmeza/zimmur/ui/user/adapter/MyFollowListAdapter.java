/*
 * Lists Designer entries, with one newitem_designer row for each entry in the inherited items
 * list. Each bind loads the head icon through Glide with the default user icon options, shows the
 * nickname and signature, and styles the follow view from isAttention. Taps on the row background
 * and on the follow view go to the base class's OnItemViewClickListener with the row position.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.shequ.Designer;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class MyFollowListAdapter extends BaseRecyclerViewAdapter<MyFollowListAdapter.ViewHolder, Designer> {
    public MyFollowListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.newitem_designer, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Every view is reset on each bind because rows are recycled. Both branches below set the
        // follow view's text, color and background, so no style carries over from a previous item.
        Designer item = items.get(position);
        //设置头像
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(item.headIcon)).apply(GLideRequestOptionFactory.getDefaultUserIcon(context)).into(holder.mRvHead);
        //设置姓名
        holder.mTvName.setText(item.nickname);
        //设置签名
        holder.mTvContent.setText(item.signature);
        //设置关注
        if (item.isAttention == 1) {
            // Only an isAttention of exactly 1 takes this branch. 0, or any other value, shows the
            // follow prompt with the ff3a color and frame.
            holder.mTvFollow.setText("已关注");
            holder.mTvFollow.setTextColor(context.getResources().getColor(R.color.blacktxt));
            holder.mTvFollow.setBackground(context.getResources().getDrawable(R.drawable.frame_e5_360px));
        } else {
            holder.mTvFollow.setTextColor(context.getResources().getColor(R.color.ff3a));
            holder.mTvFollow.setBackground(context.getResources().getDrawable(R.drawable.frame_ff3a_360px));
            holder.mTvFollow.setText("+ 关注");
        }
        // Both listeners hold the same bind-time position, so the receiver gets the same index
        // whether the background or the follow view was tapped.
        holder.mRlBg.setOnClickListener(new BaseRecyclerViewAdapter.OnItemViewClickListener(position));
        holder.mTvFollow.setOnClickListener(new BaseRecyclerViewAdapter.OnItemViewClickListener(position));

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_head)
        RoundedImageView mRvHead;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_follow)
        TextView mTvFollow;
        @Bind(R.id.rl_bg)
        RelativeLayout mRlBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
