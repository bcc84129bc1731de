/*
 * Shows a list of Dynamic posts in a RecyclerView, with one inflated item_mydyc row for each entry
 * in the inherited items list. onCreateViewHolder inflates a row and wraps it in a ViewHolder
 * whose fields ButterKnife fills. onBindViewHolder then copies the text, loads the cover and head
 * images through Glide, and colors the time view by checkStatus. Clicks on the row background and
 * on the delete view both go to the base class's OnItemViewClickListener, built with the item's
 * position.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.index.Dynamic;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class MyDycAdapter extends BaseRecyclerViewAdapter<MyDycAdapter.ViewHolder, Dynamic> {
    public MyDycAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false lets RecyclerView attach the row itself while
        // the parent's layout params still apply.
        View v = LayoutInflater.from(context).inflate(R.layout.item_mydyc, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Reads the inherited items list directly, so that list must be non-null whenever
        // RecyclerView asks for the count.
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Views are reused across positions, so every field is set on each bind. Skipping one
        // would leave the previous item's value showing.
        Dynamic item = items.get(position);
        //设置内容
        holder.mTvContent.setText(item.content);
        //设置名字
        holder.mTvName.setText(item.nickname);
        //设置图片
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(item.coverImage)).apply(GLideRequestOptionFactory.getDefaultPicKuan(context)).into(holder.mIvImage);
        //设置头像
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(item.headIcon)).apply(GLideRequestOptionFactory.getDefaultPicKuan(context)).into(holder.mUserHead);
        //设置昵称
        holder.mTvName.setText(item.nickname);
        //设置发布时间
        if(item.checkStatus==1){
            // checkStatus 1 shows createDate in the b84 color. 0 shows a fixed status string in
            // red. Any other value, for example 2, falls to the last branch and shows a second
            // fixed string in red.
            holder.mTvTime.setText(item.createDate);
            holder.mTvTime.setTextColor(context.getResources().getColor(R.color.b84));
        }else if(item.checkStatus==0){
            holder.mTvTime.setText("待审核");
            holder.mTvTime.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            holder.mTvTime.setTextColor(context.getResources().getColor(R.color.red));
            holder.mTvTime.setText("审核未通过");
        }

        // A new listener is made on each bind, so it carries the position of the item now in this
        // row. The background and the delete view both get a listener holding that same position.
        holder.mRlbg.setOnClickListener(new BaseRecyclerViewAdapter.OnItemViewClickListener(position));
        holder.mTvDelete.setOnClickListener(new BaseRecyclerViewAdapter.OnItemViewClickListener(position));

    }


    /**
     * Holds the seven row views, which the generated ViewBinder fills when the constructor calls
     * ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.user_head)
        RoundedImageView mUserHead;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_delete)
        TextView mTvDelete;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.rlbg)
        RelativeLayout mRlbg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
