/*
 * Shows a list of DingdanBean orders as cards, and each card holds one nested row for every entry
 * in the order's orderDetailList. onCreateViewHolder inflates a card, and onBindViewHolder fills
 * its text, sets the click listeners and rebuilds the nested rows from scratch on each bind.
 * Nested rows are never recycled: each one is inflated, filled through a short-lived
 * DingdanDetailsViewHolder and added to the card's container. context and items come from
 * BaseRecyclerViewAdapter.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.renmeza.zimmur.bean.user.DingdanBean;
import com.renmeza.zimmur.bean.user.DingdanDetailsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.ZLog;

public class DingdanStatus00Adapter extends BaseRecyclerViewAdapter<DingdanStatus00Adapter.ViewHolder, DingdanBean> {

    public DingdanStatus00Adapter(Context context) {
        super(context);
    }

    @Override
    public DingdanStatus00Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card layout params from the
        // RecyclerView but leaves attaching it to the RecyclerView.
        View layout = LayoutInflater.from(context).inflate(R.layout.item_wodedingdan_unpay, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DingdanBean dingdanBean = items.get(position);
        holder.wodedingdanDingdanhao.setText(context.getString(R.string.wodedingdan_dingdanhao, dingdanBean.orderId));
        holder.wodedingdanDingdanStatus.setText(Html.fromHtml(context.getString(R.string.wodedingdan_status, dingdanBean.orderStatusText)));
        // %.2f rounds to two decimals, so an orderJe of 12.5 shows as 12.50 and 3.456 as 3.46.
        // Html.fromHtml renders any markup in the wodedingdan_totalprice string.
        holder.wodedingdanTotalPrice.setText(Html.fromHtml(context.getString(R.string.wodedingdan_totalprice, String.format("%.2f", dingdanBean.orderJe))));
        holder.wodedingdanYunfei.setText(context.getString(R.string.wodedingdan_yunfei, String.format("%.2f", dingdanBean.expressFee)));

        // A new listener that captures this position is set on each bind, replacing the one a
        // recycled card held for a previous item.
        holder.wodedingdanQuxiao.setOnClickListener(new OnItemViewClickListener(position));
        holder.wodedingdanFukuan.setOnClickListener(new OnItemViewClickListener(position));

        long startTime = System.currentTimeMillis();

        // A recycled card may still hold rows from another order, so the container is emptied
        // first; otherwise rows would pile up across binds.
        holder.wodedingdanGoodsLayout.removeAllViews();
        int totalQuantity = 0;
        // orderDetailList must be non-null. An empty list leaves the container empty and the total
        // quantity at 0.
        for (int i = 0; i < dingdanBean.orderDetailList.size(); i++) {
            final DingdanDetailsBean dingdanDetailsBean = dingdanBean.orderDetailList.get(i);
            View subLayout = LayoutInflater.from(context).inflate(R.layout.item_wodedingdan_child_unpay, holder.wodedingdanGoodsLayout, false);
            DingdanDetailsViewHolder dingdanDetailsViewHolder = new DingdanDetailsViewHolder(subLayout);
            dingdanDetailsViewHolder.dingdanGoodsTitle.setText(dingdanDetailsBean.goodsTitle);
            dingdanDetailsViewHolder.dingdanGoodsColor.setText(context.getString(R.string.wodedingdan_color, dingdanDetailsBean.goodsColor));
            dingdanDetailsViewHolder.dingdanGoodsSize.setText(context.getString(R.string.wodedingdan_size, dingdanDetailsBean.goodsSize));
            dingdanDetailsViewHolder.dingdanGoodsQuantity.setText(context.getString(R.string.wodedingdan_quantity, dingdanDetailsBean.quantity));
            dingdanDetailsViewHolder.dingdanGoodsPrice.setText(context.getString(R.string.wodedingdan_goodsprice, String.format("%.2f", dingdanDetailsBean.price)));

            Glide.with(context)
                    .load(ImageUrlGenerator.getFullImageUrl(dingdanDetailsBean.coverImage))
                    .apply(GLideRequestOptionFactory.getDefaultPicRect(context))
                    .into(dingdanDetailsViewHolder.dingdanGoodsImage);
            // The sum counts units, not rows: details with quantities 2 and 3 give a total of 5.
            totalQuantity += dingdanDetailsBean.quantity;
            holder.wodedingdanGoodsLayout.addView(subLayout);
        }
        holder.wodedingdanTotalQuantity.setText(context.getString(R.string.wodedingdan_totalquantity, totalQuantity));

        // Log how long building the goods list took
        long lastTime = System.currentTimeMillis() - startTime;
        ZLog.d("cast time " + lastTime);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.wodedingdan_goodsLayout)
        LinearLayout wodedingdanGoodsLayout;
        @Bind(R.id.wodedingdan_totalQuantity)
        TextView wodedingdanTotalQuantity;
        @Bind(R.id.wodedingdan_totalPrice)
        TextView wodedingdanTotalPrice;
        @Bind(R.id.wodedingdan_yunfei)
        TextView wodedingdanYunfei;
        @Bind(R.id.wodedingdan_fukuan)
        TextView wodedingdanFukuan;
        @Bind(R.id.wodedingdan_quxiao)
        TextView wodedingdanQuxiao;
        @Bind(R.id.wodedingdan_dingdanhao)
        TextView wodedingdanDingdanhao;
        @Bind(R.id.wodedingdan_dingdanstatus)
        TextView wodedingdanDingdanStatus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A plain holder, not a RecyclerView.ViewHolder, used only while one nested row is being
     * filled and dropped after that loop iteration. As a non-static inner class it also keeps a
     * reference to the adapter.
     */
    class DingdanDetailsViewHolder {

        @Bind(R.id.dingdan_goods_image)
        RoundedImageView dingdanGoodsImage;
        @Bind(R.id.dingdan_goods_title)
        TextView dingdanGoodsTitle;
        @Bind(R.id.dingdan_goods_qitianbaohuan)
        TextView dingdanGoodsQitianbaohuan;
        @Bind(R.id.dingdan_goods_size)
        TextView dingdanGoodsSize;
        @Bind(R.id.dingdan_goods_color)
        TextView dingdanGoodsColor;
        @Bind(R.id.dingdan_goods_quantity)
        TextView dingdanGoodsQuantity;
        @Bind(R.id.dingdan_goods_price)
        TextView dingdanGoodsPrice;

        DingdanDetailsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
