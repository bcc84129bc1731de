/*
 * Lists Good items in a RecyclerView using newitem_indexrecommend rows: a thumbnail, the title, a
 * price, and the mIvDown image that shows only for discounted goods. A click on the row background
 * is passed to the base class's OnItemViewClickListener with the row's position.
 */
package com.renmeza.zimmur.ui.index.adapter;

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
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.index.Good;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class IndexBannerAdapter extends BaseRecyclerViewAdapter<IndexBannerAdapter.IndexViewHolder,Good> {

    public IndexBannerAdapter(Context context) {
        super(context);
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newitem_indexrecommend,parent,false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        final Good good = items.get(position);
        // Uses ImageUrlGenerator.getHThumbsUrl with 180 as its second argument, rather than the
        // full image URL the other adapters load.
        Glide.with(context).load(ImageUrlGenerator.getHThumbsUrl(good.coverImage,180))
                .apply(GLideRequestOptionFactory.getDefaultPicKuan(context)).into(holder.mIvImage);
        holder.mTvName.setText(good.title);
        // isDiscount 1 gives the maincolor price and a visible mIvDown; any other value, such as
        // 0, gives b43 and GONE. Both branches set both properties, so a recycled holder never
        // keeps the last row's state.
        if (good.isDiscount == 1){
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.maincolor));
            holder.mIvDown.setVisibility(View.VISIBLE);
        } else {
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.b43));
            holder.mIvDown.setVisibility(View.GONE);
        }
        // The price is appended to the yen sign, so a price of 12.5 shows as ￥12.5.
        holder.mTvPrice.setText("￥"+good.price);

        holder.mRlBg.setOnClickListener(new OnItemViewClickListener(position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class IndexViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.iv_down)
        ImageView mIvDown;
        @Bind(R.id.rl_bg)
        RelativeLayout mRlBg;

        public IndexViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
