/*
 * Draws one list entry per YijiangItem with its avatar, nickname and follow count, and forwards
 * taps on the row's ll_bg view to onItemViewClick. YijiangAdapter creates one of these for each
 * section and uses those taps to open a detail page.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.renmeza.zimmur.bean.yijiang.YijiangItem;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class YijiangChildAdapter extends BaseRecyclerViewAdapter<YijiangChildAdapter.ViewHolder, YijiangItem> {


    public YijiangChildAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_yijiang, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        YijiangItem item = items.get(position);
        Glide.with(context)
                .load(ImageUrlGenerator.getFullImageUrl(item.userIcon))
                .apply(GLideRequestOptionFactory.getDefaultUserIcon(context))
                .into(holder.mRvImage);
        holder.mTvName.setText(item.nickName);
        // The label and the count are joined directly with three spaces, e.g. followNum 12 shows
        // as "关注   12".
        holder.mTvFollow.setText("关注   " + item.followNum);
        // The listener reports the bind-time position and the clicked view, which is mLlBg, so
        // receivers can tell the tap by its ll_bg id. Nothing happens until a callback is set.
        holder.mLlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);
                }
            }
        });
    }

    /**
     * Filled by ButterKnife.bind in the constructor from the item_index_yijiang row view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_image)
        RoundedImageView mRvImage;
        @Bind(R.id.tv_follow)
        TextView mTvFollow;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.ll_bg)
        LinearLayout mLlBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
