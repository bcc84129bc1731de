/*
 * Shows MessageBean entries in a RecyclerView, one item_msg_organization row each, filling in the
 * title, content, a formatted time and a cover image loaded with Glide. Taps on the row background
 * are handled by an OnItemViewClickListener built with the row's position.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.renmeza.zimmur.bean.user.MessageBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.ZTimeUtils;

public class OrganizationMsgAdapter extends BaseRecyclerViewAdapter<OrganizationMsgAdapter.ViewHolder, MessageBean> {
    public OrganizationMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_msg_organization, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageBean item = items.get(position);

        holder.mTvTitle.setText(item.msgTitle);
        holder.mTvContent.setText(item.msgContent);
        // createDate goes through ZTimeUtils.unixTime2Date with the pattern "MM-dd  HH:mm". The
        // shown time therefore has month, day, hour and minute but no year, with two spaces before
        // the hour.
        holder.mTvTime.setText(ZTimeUtils.unixTime2Date(item.createDate,"MM-dd  HH:mm"));
        // coverImage is expanded by ImageUrlGenerator.getFullImageUrl and loaded with the options
        // from GLideRequestOptionFactory.getDefaultPicRect.
        Glide.with(context)
                .load(ImageUrlGenerator.getFullImageUrl(item.coverImage))
                .apply(GLideRequestOptionFactory.getDefaultPicRect(context))
                .into(holder.mIvImage);

        // A new listener is set on each bind, replacing the one left from the row's previous use.
        holder.mBg.setOnClickListener(new OnItemViewClickListener(position));

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_goodtitle)
        TextView mTvTitle;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.ll_bg)
        LinearLayout mBg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
