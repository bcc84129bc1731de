/*
 * Shows goods beans as rows with a cover thumbnail, name, price and sales count, and treats
 * position items.size() as a footer drawn as a bare progress spinner. getItemViewType,
 * onCreateViewHolder, onBindViewHolder and the holder constructor each test for that footer in
 * turn, so a footer holder never has row views looked up or filled. Row taps go to the shared
 * onItemViewClick listener along with the row's position.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class DesignerGoodsAdapter extends BaseRecyclerViewAdapter<DesignerGoodsAdapter.ViewHolder, YijiangGoodsBean> {
    /**
     * View-type codes: FootView is returned only for position items.size(), and every other
     * position gets BodyView.
     */
    public final int BodyView = 2;
    public final int FootView = 3;

    public DesignerGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return FootView;
        }
        return BodyView;
    }

    @Override
    public int getItemCount() {
        // With no items, zero is returned before the base count is consulted, so an empty list
        // shows nothing, footer included.
        if (items.size() == 0) return 0;
        return super.getItemCount();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FootView) {
            // The footer is a plain ProgressBar with no inflated layout; the ViewHolder
            // constructor recognises it by type and skips view binding.
            ProgressBar progress = new ProgressBar(context);
            return new ViewHolder(progress);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_designer_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The footer position has no bean behind it and its holder fields are null, so binding
        // stops here.
        if (position == items.size()) return;
        YijiangGoodsBean goodsBean = items.get(position);
        holder.goodsName.setText(goodsBean.title);
        // Price is formatted to two decimals with the default locale before going into the string
        // resource, e.g. 12.5 becomes "12.50".
        holder.goodsPrice.setText(context.getString(R.string.wodedingdan_goodsprice, String.format("%.2f", goodsBean.price)));
        holder.goodsSales.setText(context.getString(R.string.jiading_goods_hot, goodsBean.saleNum));
        // The cover is requested as a 325 by 325 thumbnail URL.
        Glide.with(context)
                .load(ImageUrlGenerator.getThumbsUrl(goodsBean.coverImage, 325, 325))
                .apply(GLideRequestOptionFactory.getDefaultPicRect(context))
                .into(holder.goodsImage);

        // A new listener is set on every bind, replacing the one from the holder's previous row,
        // and it captures the position passed to this bind.
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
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
            // The spinner has none of the bound ids, so binding it would fail on the first
            // required view; its fields stay null.
            if (!(itemView instanceof ProgressBar)) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
