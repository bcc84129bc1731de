/*
 * Lists MessageBean notifications in a RecyclerView, one row per item showing title, time and
 * content text. onCreateViewHolder inflates item_message and lets ButterKnife bind the holder's
 * fields, and onBindViewHolder copies the bean's strings into them and makes the main layout
 * clickable through OnItemViewClickListener.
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

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.user.MessageBean;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;

public class NotifyMsgAdapter extends BaseRecyclerViewAdapter<NotifyMsgAdapter.ViewHolder,MessageBean> {

    public NotifyMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned row to parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All three texts are overwritten on every bind, so a reused holder shows only the current
        // message.
        MessageBean messageBean = items.get(position);
        holder.messageTitle.setText(messageBean.msgTitle);
        holder.messageContent.setText(messageBean.msgContent);
        holder.messageTime.setText(messageBean.msgDate);
        // A new listener per bind, built with this bind's position, is set on the main layout.
        holder.main.setOnClickListener(new OnItemViewClickListener(position));
    }

   static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.message_title)
        TextView messageTitle;
        @Bind(R.id.message_time)
        TextView messageTime;
        @Bind(R.id.message_content)
        TextView messageContent;
        @Bind(R.id.main)
        RelativeLayout main;

        /**
         * ButterKnife.bind has to run here, before any bind call, since onBindViewHolder reads the
         * fields without null checks.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
