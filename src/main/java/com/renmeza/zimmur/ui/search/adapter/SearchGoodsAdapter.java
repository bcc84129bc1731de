/*
 * Shows search results as product cards, one YijiangGoodsBean from the base adapter's items list
 * per holder. Each card shows the title, a formatted price, the sales count and a thumbnail loaded
 * through Glide. Views are looked up once per holder by ButterKnife.bind. Taps on the card root go
 * to the shared click listener with the bound position, and recycling only logs before deferring
 * to the superclass.
 */
package com.renmeza.zimmur.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.ZLog;

/**
 * Description:搜索商品适配器
 */
public class SearchGoodsAdapter extends BaseRecyclerViewAdapter<SearchGoodsAdapter.ViewHolder,YijiangGoodsBean> {

    public SearchGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but with attachToRoot false takes the layout params from the
        // parent and leaves the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_goods,parent,false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ZLog.d("onBindViewHolder");

        YijiangGoodsBean yijiangGoodsBean = items.get(position);
        holder.goodsName.setText(yijiangGoodsBean.title);
        // The price is formatted to two decimals before it goes into the string resource, so 12.5
        // becomes 12.50.
        holder.goodsPrice.setText(context.getString(
                R.string.wodedingdan_goodsprice,
                String.format("%.2f", yijiangGoodsBean.price)));
        holder.goodsSales.setText(context.getString(R.string.jiading_goods_hot,yijiangGoodsBean.saleNum));
        // A 325 by 325 thumbnail URL is requested for the cover image, with the default
        // rectangular placeholder options applied.
        Glide.with(context)
                .load(ImageUrlGenerator.getCustomerThumbsUrl(yijiangGoodsBean.coverImage, 325, 325))
                .apply(GLideRequestOptionFactory.getDefaultPicRect(context))
                .into(holder.goodsImage);

        // Clicks are taken on the main root view, so a tap anywhere on the card counts.
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v,position);
                }
            }
        });

    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        ZLog.d("onViewRecycled");
        super.onViewRecycled(holder);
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
