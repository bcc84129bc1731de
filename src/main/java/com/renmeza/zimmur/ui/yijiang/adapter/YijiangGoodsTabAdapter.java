/*
 * Lists goods-tab entries in a RecyclerView, one inflated row per YijiangItem from the base
 * adapter's items list. Each bind loads the photo through Glide with a shared request option and
 * fills the follow count, maxim, a prefixed nickname and tags. It also dims the background and
 * sends taps on the photo to the shared item callback with the row position.
 */
package com.renmeza.zimmur.ui.yijiang.adapter;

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
import com.renmeza.zimmur.bean.yijiang.YijiangItem;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.ZLog;

public class YijiangGoodsTabAdapter extends BaseRecyclerViewAdapter<YijiangGoodsTabAdapter.ViewHolder, YijiangItem> {

    public YijiangGoodsTabAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yijiang_goodslist, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Counts straight from items, so that list must be non-null before the RecyclerView asks for
     * its size.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        YijiangItem item = items.get(position);
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(item.photo))
                .apply(GLideRequestOptionFactory.getDefaultPicKuan(context))
                .into(holder.mImageView);
        holder.mFollowNum.setText(String.valueOf(item.followNum));
        holder.mMaxim.setText(item.maxim);
        // A fixed label is placed before the nickname; a null nickName would show as the text null
        // after it.
        holder.mNickName.setText("衣匠 " + item.nickName);
        holder.mTag.setText(item.tags);

        // This is set to the same 0.88 on every bind, so a recycled row always ends with this
        // opacity.
        holder.mBg.setAlpha(0.88f);


        // Only the photo is clickable here; the callback receives the photo view and the position
        // captured at bind time.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);
                }
            }
        });
        ZLog.d("getView");
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_photo)
        ImageView mImageView;

        @Bind(R.id.tv_tag)
        TextView mTag;
        @Bind(R.id.tv_maxim)
        TextView mMaxim;
        @Bind(R.id.tv_followNum)
        TextView mFollowNum;
        @Bind(R.id.tv_nickname)
        TextView mNickName;
        @Bind(R.id.ll_bg)
        LinearLayout mBg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

}
