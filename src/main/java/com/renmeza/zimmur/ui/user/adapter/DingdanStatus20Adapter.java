/*
 * Renders a RecyclerView list of orders, one card per DingdanBean taken from the inherited items
 * list. onCreateViewHolder inflates an empty card. onBindViewHolder fills in the order number,
 * status, total price and shipping fee, then rebuilds the card's goods container with one inflated
 * row per detail entry. It loads each row's image with Glide and sums the row quantities into the
 * card's total count. Both holder types get their fields through ButterKnife.bind in their
 * constructors.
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

public class DingdanStatus20Adapter extends BaseRecyclerViewAdapter<DingdanStatus20Adapter.ViewHolder, DingdanBean> {

    public DingdanStatus20Adapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the card the parent's layout params,
        // and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_wodedingdan_unrecive, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DingdanBean dingdanBean = items.get(position);
        holder.wodedingdanDingdanhao.setText(context.getString(R.string.wodedingdan_dingdanhao, dingdanBean.orderId));
        // Html.fromHtml renders any markup in the formatted string resource as styled text instead
        // of showing the tags.
        holder.wodedingdanDingdanStatus.setText(Html.fromHtml(context.getString(R.string.wodedingdan_status, dingdanBean.orderStatusText)));
        // "%.2f" always prints two decimals, so 99.5 becomes "99.50". String.format uses the
        // default locale, so the decimal separator follows the device setting.
        holder.wodedingdanTotalPrice.setText(Html.fromHtml(context.getString(R.string.wodedingdan_totalprice, String.format("%.2f",dingdanBean.orderJe))));
        holder.wodedingdanYunfei.setText(context.getString(R.string.wodedingdan_yunfei, String.format("%.2f",dingdanBean.expressFee)));
        // Both action views get a listener built with the position captured at bind time.
        holder.wodedingdanQianshou.setOnClickListener(new OnItemViewClickListener(position));
        holder.wodedingdanWuliu.setOnClickListener(new OnItemViewClickListener(position));

        long start = System.currentTimeMillis();
        // Holders are recycled, so without this clear the rows of a previously shown order would
        // stay and new rows would pile up behind them.
        holder.wodedingdanGoodsLayout.removeAllViews();
        // Running total of item counts. For example, detail quantities 2 and 3 give 5, and an
        // empty list gives 0. orderDetailList must not be null, or size() throws.
        int quantity = 0;
        for (int i = 0; i < dingdanBean.orderDetailList.size(); i++) {
            DingdanDetailsBean dingdanDetailsBean = dingdanBean.orderDetailList.get(i);

            // The container is passed only for layout params. The row is attached by addView after
            // its fields are set.
            View childView = LayoutInflater.from(context).inflate(R.layout.item_wodedingdan_child_unrecive, holder.wodedingdanGoodsLayout, false);
            // Each row gets a fresh inflate and holder on every bind, so the cost grows with the
            // number of detail entries.
            DingdanDetailsViewHolder dingdanDetailsViewHolder = new DingdanDetailsViewHolder(childView);
            dingdanDetailsViewHolder.dingdanGoodsTitle.setText(dingdanDetailsBean.goodsTitle);
            dingdanDetailsViewHolder.dingdanGoodsColor.setText(context.getString(R.string.wodedingdan_color, dingdanDetailsBean.goodsColor));
            dingdanDetailsViewHolder.dingdanGoodsSize.setText(context.getString(R.string.wodedingdan_size, dingdanDetailsBean.goodsSize));
            dingdanDetailsViewHolder.dingdanGoodsQuantity.setText(context.getString(R.string.wodedingdan_quantity, dingdanDetailsBean.quantity));
            dingdanDetailsViewHolder.dingdanGoodsPrice.setText(context.getString(R.string.wodedingdan_goodsprice, String.format("%.2f",dingdanDetailsBean.price)));
            // The stored coverImage is turned into a full URL, and the shared request options from
            // GLideRequestOptionFactory are applied before the load targets the row's image view.
            Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(dingdanDetailsBean.coverImage)).apply(GLideRequestOptionFactory.getDefaultPicRect(context)).into(dingdanDetailsViewHolder.dingdanGoodsImage);
            quantity += dingdanDetailsBean.quantity;
            holder.wodedingdanGoodsLayout.addView(childView);
        }
        holder.wodedingdanTotalQuantity.setText(context.getString(R.string.wodedingdan_totalquantity, quantity));
        // Logs how many milliseconds rebuilding the goods rows took for this card.
        ZLog.d("cast time "+(System.currentTimeMillis() - start));
    }

    /**
     * A plain holder, not a RecyclerView.ViewHolder, used for one goods row inside a card;
     * ButterKnife fills its fields in the constructor.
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

    /**
     * Static holder for one order card; the goods container is refilled by onBindViewHolder every
     * time the card is bound.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.wodedingdan_goodsLayout)
        LinearLayout wodedingdanGoodsLayout;
        @Bind(R.id.wodedingdan_totalQuantity)
        TextView wodedingdanTotalQuantity;
        @Bind(R.id.wodedingdan_totalPrice)
        TextView wodedingdanTotalPrice;
        @Bind(R.id.wodedingdan_yunfei)
        TextView wodedingdanYunfei;
        @Bind(R.id.wodedingdan_wuliu)
        TextView wodedingdanWuliu;
        @Bind(R.id.wodedingdan_qianshou)
        TextView wodedingdanQianshou;
        @Bind(R.id.wodedingdan_dingdanhao)
        TextView wodedingdanDingdanhao;
        @Bind(R.id.wodedingdan_dingdanstatus)
        TextView wodedingdanDingdanStatus;

        ViewHolder(View view) {
            super(view);
            // super stores the card as itemView first, then ButterKnife.bind fills the @Bind
            // fields from that same view.
            ButterKnife.bind(this, view);

        }
    }
}
