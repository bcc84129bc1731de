/*
 * Lists message-center entries, one row per MessageIndex, each with a title, content text and an
 * unread badge on a shared icon. onBindViewHolder picks the title by position alone and forwards
 * row clicks with the position to the base adapter's listener.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.user.MessageIndex;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;

public class MessageAdapter extends BaseRecyclerViewAdapter<MessageAdapter.ViewHolder, MessageIndex> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_messagecenter, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MessageIndex item = items.get(position);
        // The title depends only on position: the first row gets the notification title and every
        // later row gets the customer-service title, whatever the item holds.
        if (position==0){
            holder.mTitle.setText("通知消息");
        } else {
            holder.mTitle.setText("客服消息");
        }
        holder.mImage.setImageResource(R.mipmap.ic_msg_notify);
        holder.mContent.setText(item.content);
        // A positive number is shown as a text badge, so 3 shows "3". Zero or a negative number
        // hides the badge, so a recycled row drops an earlier count.
        if (item.number>0){
            holder.mImage.showTextBadge(String.valueOf(item.number));
        } else {
            holder.mImage.hiddenBadge();
        }
        holder.mBg.setOnClickListener(new OnItemViewClickListener(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_image)
        BGABadgeImageView mImage;
        @Bind(R.id.tv_goodtitle)
        TextView mTitle;
        @Bind(R.id.tv_time)
        TextView mTime;
        @Bind(R.id.tv_content)
        TextView mContent;
        @Bind(R.id.ll_bg)
        LinearLayout mBg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
