/*
 * Shows a list of YijiangGoodsBean items as fixed-width cards in a RecyclerView. The constructor
 * computes one card width from the screen width. onCreateViewHolder inflates item_user_topic, and
 * the ViewHolder fills its fields through ButterKnife. onBindViewHolder then writes the title,
 * price and cover image for the item at a position and attaches a click listener. The items list
 * and context used here come from BaseRecyclerViewAdapter.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.renmeza.zimmur.util.DisplayUtils;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class TopicRecommonGoodsAdapter extends
        BaseRecyclerViewAdapter<TopicRecommonGoodsAdapter.ViewHolder, YijiangGoodsBean> {

    /**
     * Card width in pixels, shared by every bound item and set only in the constructor.
     */
    private int width;

    public TopicRecommonGoodsAdapter(Context context) {
        super(context);
        width = DisplayUtils.getScreenWidth(context);
        // getDimension returns a float, and the compound assignment narrows the result back to
        // int; for example, a 1080px screen and a 44px dimension give (1080-44)/2 = 518.
        width -= context.getResources().getDimension(R.dimen.c_44px);
        width /= 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_user_topic, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final YijiangGoodsBean goods = items.get(position);
        //动态设置view size
        holder.main.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The checkbox from the shared layout is always hidden here; goodsSales is never written,
        // so it keeps whatever the layout gives it.
        holder.goodsSelect.setVisibility(View.GONE);
        holder.goodsName.setText(goods.title);
        // The price is formatted to two decimals (12.5 becomes "12.50") and inserted into the
        // wodedingdan_goodsprice string resource.
        holder.goodsPrice.setText(context.getString(R.string.wodedingdan_goodsprice, String.format("%.2f", goods.price)));
        // goodsName and goodsTitle both show the title; goodsTitle is drawn as white text over a
        // semi-transparent black background.
        holder.goodsTitle.setText(goods.title);
        holder.goodsTitle.setTextColor(Color.WHITE);
        holder.goodsTitle.setBackgroundColor(Color.parseColor("#A5000000"));
        // The cover image path is expanded to a full URL by ImageUrlGenerator, then loaded with
        // the request options from getDefaultPicRect into goodsImage.
        Glide.with(context)
                .load(ImageUrlGenerator.getFullImageUrl(goods.coverImage))
                .apply(GLideRequestOptionFactory.getDefaultPicRect(context))
                .into(holder.goodsImage);

        // A new listener is built on each bind with the current position, so a recycled holder
        // reports its new item's position rather than an old one.
        holder.main.setOnClickListener(new OnItemViewClickListener(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.main)
        View main;
        @Bind(R.id.goods_image)
        ImageView goodsImage;
        @Bind(R.id.goods_title)
        TextView goodsTitle;
        @Bind(R.id.goods_name)
        TextView goodsName;
        @Bind(R.id.goods_price)
        TextView goodsPrice;
        @Bind(R.id.goods_sales)
        TextView goodsSales;
        @Bind(R.id.goods_select)
        CheckBox goodsSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
