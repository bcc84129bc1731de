/*
 * Shows YijiangGoodsBean results as rows with a cover image, title and price. onCreateViewHolder
 * inflates item_goodslist into a ViewHolder, and onBindViewHolder fills it from the base adapter's
 * items list. Taps on the row background are reported through the base class's item click listener
 * with the row position.
 */
package com.renmeza.zimmur.ui.index.adapter;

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
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class QueryGoodsAdapter extends BaseRecyclerViewAdapter<QueryGoodsAdapter.ViewHolder, YijiangGoodsBean> {

    private int size;

    public QueryGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goodslist, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        YijiangGoodsBean goods = items.get(position);
        holder.mTvName.setText(goods.title);
        // The price goes through Double.valueOf and is formatted to two decimals in the default
        // locale, so 12.5 shows as 12.50 and 3 shows as 3.00.
        holder.mTvPrice.setText(String.format("%.2f", Double.valueOf(goods.price)));
        // The cover is loaded from its full image URL with the rectangular default request
        // options.
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(goods.coverImage)).apply(GLideRequestOptionFactory.getDefaultPicRect(context)).into(holder.mIvImage);
        holder.mLlBg.setOnClickListener(new OnItemViewClickListener(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.ll_bg)
        LinearLayout mLlBg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
