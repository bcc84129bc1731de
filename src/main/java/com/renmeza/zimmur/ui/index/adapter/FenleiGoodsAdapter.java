/*
 * Lays out goods beans as cells sized for two columns across the screen, each with a square
 * thumbnail, a name and a price. The cell width is computed once in the constructor from the
 * screen width and a padding dimension. Every bind then applies it to the cell and to both sides
 * of its image. Taps are handed to an OnItemViewClickListener built with the cell's position.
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
import com.renmeza.zimmur.util.DisplayUtils;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class FenleiGoodsAdapter extends BaseRecyclerViewAdapter<FenleiGoodsAdapter.ViewHolder, YijiangGoodsBean> {
    /**
     * Width in pixels shared by every cell and by both image sides; it is fixed after
     * construction, so it does not follow later screen-width changes.
     */
    private int size;

    public FenleiGoodsAdapter(Context context) {
        super(context);
        int screenWidth = DisplayUtils.getScreenWidth(context);
        int padding = (int) context.getResources().getDimension(R.dimen.c_36px);
        // Half of what remains after the padding; e.g. a 1080 px screen with 40 px padding gives
        // (1080 - 40) / 2 = 520, and integer division drops any odd pixel.
        size = (screenWidth - padding) / 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fenlei_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        YijiangGoodsBean goods = items.get(position);
        // New params replace main's inflated ones on each bind, fixing its width to size and
        // letting its height wrap the content.
        holder.main.setLayoutParams(new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.goodsName.setText(goods.title);
        holder.goodsPrice.setText(context.getString(R.string.wodedingdan_goodsprice, String.format("%.2f", goods.price)));

        // The image's existing params are changed in place rather than replaced, making it a
        // size-by-size square before Glide loads into it.
        holder.goodsImage.getLayoutParams().height = size;
        holder.goodsImage.getLayoutParams().width = size;
        // The requested thumbnail is 325 by 325, independent of the computed cell size.
        Glide.with(context)
                .load(ImageUrlGenerator.getCustomerThumbsUrl(goods.coverImage, 325, 325))
                .apply(GLideRequestOptionFactory.getDefaultPicRect(context))
                .into(holder.goodsImage);

        // The listener receives the position of this bind.
        holder.main.setOnClickListener(new OnItemViewClickListener(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_image)
        ImageView goodsImage;

        @Bind(R.id.goods_name)
        TextView goodsName;

        @Bind(R.id.goods_price)
        TextView goodsPrice;

        @Bind(R.id.goods_sales)
        TextView goodsSales;

        @Bind(R.id.main)
        View main;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
