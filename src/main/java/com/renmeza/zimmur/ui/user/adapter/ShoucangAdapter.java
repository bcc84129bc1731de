/*
 * Lists collected goods. Each YijiangGoodsBean becomes a row showing its title, price and
 * thumbnail, plus the first colour and first size when colour data exists. onCreateViewHolder
 * inflates item_shoucang and ButterKnife fills the holder. onBindViewHolder sets text and
 * visibility on every bind because rows are reused. Taps on the row and on the
 * shoucangQuxiaoshoucang text each go to an OnItemViewClickListener built with the bound position.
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
import com.renmeza.zimmur.bean.yijiang.GoodsColorBean;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

/**
 * 收藏商品列表适配器
 */
public class ShoucangAdapter extends BaseRecyclerViewAdapter<ShoucangAdapter.ViewHolder, YijiangGoodsBean> {

    int itemLayoutId = R.layout.item_shoucang;

    public ShoucangAdapter(Context context) {
        super(context);
    }

    @Override
    public ShoucangAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_shoucang, parent, false);
        return new ShoucangAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        YijiangGoodsBean item = items.get(position);
        holder.shoucangGoodsTitle.setText(item.title);
        // Colour, size and quantity appear only when goodsColorList is non-null and non-empty;
        // otherwise all three are hidden. Only the first colour entry is shown, and within it only
        // the first size. For example, colours [red, blue] with sizes [M, L] under red display red
        // and M.
        if (item.goodsColorList != null && item.goodsColorList.size() > 0) {
            holder.shoucangGoodsColor.setVisibility(View.VISIBLE);
            holder.shoucangGoodsSize.setVisibility(View.VISIBLE);
            holder.shoucangGoodsQuantity.setVisibility(View.VISIBLE);
            GoodsColorBean goodsColorBean = item.goodsColorList.get(0);
            holder.shoucangGoodsColor.setText(context.getString(R.string.wodedingdan_color, goodsColorBean.color));
            // A colour with no sizes hides only the size line, while colour and quantity stay
            // visible.
            if (goodsColorBean.goodsSizeList != null && goodsColorBean.goodsSizeList.size() > 0) {
                holder.shoucangGoodsSize.setText(context.getString(R.string.wodedingdan_size, goodsColorBean.goodsSizeList.get(0).size));
            } else {
                holder.shoucangGoodsSize.setVisibility(View.GONE);
            }
        } else {
            holder.shoucangGoodsColor.setVisibility(View.GONE);
            holder.shoucangGoodsSize.setVisibility(View.GONE);
            holder.shoucangGoodsQuantity.setVisibility(View.GONE);

        }
        // String.format with %.2f uses the default locale and always prints two decimals. A price
        // of 12.5 becomes 12.50 before it is placed into wodedingdan_goodsprice.
        holder.shoucangGoodsPrice.setText(context.getString(R.string.wodedingdan_goodsprice, String.format("%.2f", item.price)));

        // Both listeners are rebuilt here so they carry the position of the item now shown in this
        // holder.
        holder.shoucangQuxiaoshoucang.setOnClickListener(new OnItemViewClickListener(position));
        holder.main.setOnClickListener(new OnItemViewClickListener(position));

        // The cover image path goes to ImageUrlGenerator.getCustomerThumbsUrl with width and
        // height arguments of 325. The load uses the default rectangle picture options from
        // GLideRequestOptionFactory.
        Glide.with(context).load(ImageUrlGenerator.getCustomerThumbsUrl(item.coverImage, 325, 325))
                .apply(GLideRequestOptionFactory.getDefaultPicRect(context)).into(holder.shoucangGoodsImage);

    }


    /**
     * An inner class, so each holder keeps a reference to its adapter. Its fields are non-private
     * because the binder assigns them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.shoucang_goods_image)
        RoundedImageView shoucangGoodsImage;
        @Bind(R.id.shoucang_goods_title)
        TextView shoucangGoodsTitle;
        @Bind(R.id.shoucang_goods_size)
        TextView shoucangGoodsSize;
        @Bind(R.id.shoucang_goods_color)
        TextView shoucangGoodsColor;
        @Bind(R.id.shoucang_goods_quantity)
        TextView shoucangGoodsQuantity;
        @Bind(R.id.shoucang_goods_price)
        TextView shoucangGoodsPrice;
        @Bind(R.id.shoucang_quxiaoshoucang)
        TextView shoucangQuxiaoshoucang;
        @Bind(R.id.main)
        RelativeLayout main;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
