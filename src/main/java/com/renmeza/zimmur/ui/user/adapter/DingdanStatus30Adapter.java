/*
 * Displays completed orders in a RecyclerView, one card per DingdanBean with a nested row for each
 * order line. onCreateViewHolder inflates the card layout. onBindViewHolder fills the order
 * header, then rebuilds the goods rows inside the card's LinearLayout and sums their quantities
 * for the total. Each row's after-sales label either shows a fixed status text or carries the line
 * item as its tag and forwards clicks through OnItemViewClickListener with the card's position.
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
import com.renmeza.zimmur.util.ZTimeUtils;

/**
 * 已完成订单列表Adapter
 */
public class DingdanStatus30Adapter extends BaseRecyclerViewAdapter<DingdanStatus30Adapter.ViewHolder, DingdanBean> {

    public DingdanStatus30Adapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_wodedingdan_done, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // items and context come from BaseRecyclerViewAdapter, and position must be a valid index
        // into items.
        DingdanBean item = items.get(position);
        holder.wodedingdanDingdanhao.setText(context.getString(R.string.wodedingdan_dingdanhao, item.orderId));
        holder.wodedingdanDingdanStatus.setText(Html.fromHtml(context.getString(R.string.wodedingdan_status,item.orderStatusText)));
        holder.wodedingdanDingdanTime.setText(context.getString(R.string.wodedingdan_dingdantime, ZTimeUtils.unixTime2Date(item.createDate,"yyyy-MM-dd")));
        // Amounts are formatted to two decimals before insertion, so 12.5 becomes "12.50". The
        // total-price string is parsed as HTML so that its markup is rendered.
        holder.wodedingdanTotalPrice.setText(Html.fromHtml(context.getString(R.string.wodedingdan_totalprice,String.format("%.2f", item.orderJe))));
        holder.wodedingdanYunfei.setText(context.getString(R.string.wodedingdan_yunfei,String.format("%.2f", item.expressFee)));

        // Records the start time for the log line that reports how long building the goods rows
        // took.
        long t = System.currentTimeMillis();
        // A recycled card still holds the rows of the order it showed before. They must be removed
        // first, or rows would pile up across binds.
        holder.wodedingdanGoodsLayout.removeAllViews();
        int wodedingdanTotalQuantity = 0;
        for (int i = 0; i < item.orderDetailList.size(); i++) {
            DingdanDetailsBean details = item.orderDetailList.get(i);
            // The row is inflated with the container as parent but not attached, so its layout
            // params come from the LinearLayout while the addView at the end of the loop places
            // it.
            View detailsView = LayoutInflater.from(context).inflate(R.layout.item_wodedingdan_child_done, holder.wodedingdanGoodsLayout, false);
            // A fresh child holder is built for each row and is not kept; ButterKnife binds it
            // directly to detailsView.
            DingdanDetailsViewHolder childholder = new DingdanDetailsViewHolder(detailsView);
            childholder.dingdanGoodsTitle.setText(details.goodsTitle);
            childholder.dingdanGoodsColor.setText(context.getString(R.string.wodedingdan_color, details.goodsColor));
            childholder.dingdanGoodsSize.setText(context.getString(R.string.wodedingdan_size, details.goodsSize));
            childholder.dingdanGoodsQuantity.setText(context.getString(R.string.wodedingdan_quantity, details.quantity));
            childholder.dingdanGoodsPrice.setText(context.getString(R.string.wodedingdan_goodsprice,String.format("%.2f", details.price)));
            Glide.with(context)
                        .load(ImageUrlGenerator.getFullImageUrl(details.coverImage))
                        .apply(GLideRequestOptionFactory.getDefaultPicRect(context))
                        .into(childholder.dingdanGoodsImage);

            // Sums the line quantities for the card total; for example, lines of 2 and 3 give 5,
            // and an order with no lines shows 0.
            wodedingdanTotalQuantity += details.quantity;

            // isService values 10 and 20 get a fixed label and no listener. Any other value makes
            // the label clickable and stores the line item as its tag for the click handler to
            // read.
            if (details.isService == 10) {
                childholder.dingdanShouhou.setText("已申请退款");
            } else if (details.isService == 20) {
                childholder.dingdanShouhou.setText("已申请换货");
            } else {
                childholder.dingdanShouhou.setTag(details);
                childholder.dingdanShouhou.setOnClickListener(new OnItemViewClickListener(position));
            }
            holder.wodedingdanGoodsLayout.addView(detailsView);
        }
        holder.wodedingdanTotalQuantity.setText(context.getString(R.string.wodedingdan_totalquantity, wodedingdanTotalQuantity));
        ZLog.d("cast time " + (System.currentTimeMillis() - t));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.wodedingdan_goodsLayout)
        LinearLayout wodedingdanGoodsLayout;
        @Bind(R.id.wodedingdan_dingdantime)
        TextView wodedingdanDingdanTime;
        @Bind(R.id.wodedingdan_totalQuantity)
        TextView wodedingdanTotalQuantity;
        @Bind(R.id.wodedingdan_totalPrice)
        TextView wodedingdanTotalPrice;
        @Bind(R.id.wodedingdan_yunfei)
        TextView wodedingdanYunfei;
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
     * Holds the views of one goods row. Unlike ViewHolder it is not recycled by RecyclerView and
     * exists only during onBindViewHolder.
     */
    class DingdanDetailsViewHolder {
        @Bind(R.id.dingdan_goods_image)
        RoundedImageView dingdanGoodsImage;
        @Bind(R.id.dingdan_goods_title)
        TextView dingdanGoodsTitle;
        @Bind(R.id.dingdan_goods_size)
        TextView dingdanGoodsSize;
        @Bind(R.id.dingdan_goods_color)
        TextView dingdanGoodsColor;
        @Bind(R.id.dingdan_goods_quantity)
        TextView dingdanGoodsQuantity;
        @Bind(R.id.dingdan_goods_price)
        TextView dingdanGoodsPrice;
        @Bind(R.id.wodedingdan_shouhou)
        TextView dingdanShouhou;

        DingdanDetailsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
