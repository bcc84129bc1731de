/*
 * Shows orders in a RecyclerView, where each row holds a variable number of goods rows.
 * onBindViewHolder fills the order number, date and total from a DingdanBean. It then rebuilds the
 * row's LinearLayout by inflating one child view per DingdanDetailsBean, filling it through a
 * throwaway DingdanDetailsViewHolder and loading its cover with Glide. The status text comes from
 * the detail lines, and the time spent binding is logged.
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

public class DingdanShouhouAdapter extends BaseRecyclerViewAdapter<DingdanShouhouAdapter.ViewHolder, DingdanBean> {

    public DingdanShouhouAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.item_wodedingdan_service,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DingdanBean b=items.get(position);
        holder.wodedingdanDingdanhao.setText(context.getString(R.string.wodedingdan_dingdanhao,b.orderId));
        // createDate is turned into a yyyy-MM-dd string by ZTimeUtils.unixTime2Date before it is
        // placed into the formatted resource string.
        holder.wodedingdanDingdanTime.setText(context.getString(R.string.wodedingdan_dingdantime, ZTimeUtils.unixTime2Date(b.createDate,"yyyy-MM-dd")));
        // Starts a timing measurement; the elapsed milliseconds are logged at the end of the bind.
        long strat=System.currentTimeMillis();
        // Holders are reused for other orders, so the old child rows must be removed first.
        // Without this, each bind would add goods rows on top of those from the previous order.
        holder.wodedingdanGoodsLayout.removeAllViews();
        // Cleared so that an order with no detail lines shows an empty status instead of one left
        // over from a recycled row.
        holder.wodedingdanDingdanStatus.setText("");
        // orderDetailList must not be null. An empty list adds no child rows and leaves the status
        // empty.
        for (int i = 0; i < b.orderDetailList.size(); i++) {
            DingdanDetailsBean db=b.orderDetailList.get(i);
            // Passing the container as parent with attachToRoot false gives the child the
            // container's layout params; addView below does the attaching.
            View v=LayoutInflater.from(context).inflate(R.layout.item_wodedingdan_child_service,holder.wodedingdanGoodsLayout,false);
            // A new holder and a new child view are created for every detail line on every bind,
            // so child rows are never reused between binds.
            DingdanDetailsViewHolder h=new DingdanDetailsViewHolder(v);
            h.dingdanGoodsTitle.setText(db.goodsTitle);
            h.dingdanGoodsColor.setText(context.getString(R.string.wodedingdan_color,db.goodsColor));
            h.dingdanGoodsSize.setText(context.getString(R.string.wodedingdan_size,db.goodsSize));
            h.dingdanGoodsQuantity.setText(context.getString(R.string.wodedingdan_quantity,db.quantity));
            h.dingdanGoodsPrice.setText(context.getString(R.string.wodedingdan_goodsprice,String.format("%.2f",db.price)));
            // The cover path is expanded to a full URL by ImageUrlGenerator and loaded with the
            // request options from GLideRequestOptionFactory.getDefaultPicRect, with Glide tied to
            // the adapter's context.
            Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(db.coverImage)).apply(GLideRequestOptionFactory.getDefaultPicRect(context)).into(h.dingdanGoodsImage);
            double danjiaTotal=db.price;
            holder.wodedingdanGoodsLayout.addView(v);
            // The status is overwritten on each pass, so with several detail lines the last line's
            // applyText is the one shown. The formatted resource string is parsed as HTML.
            holder.wodedingdanDingdanStatus.setText(Html.fromHtml(context.getString(R.string.wodedingdan_status,db.applyText)));
        }
        // The order total payJe is shown with two decimals in the default locale, so 129.5 appears
        // as "129.50".
        holder.wodedingdanTradePrice.setText(context.getString(R.string.wodedingdan_tradeprice,String.format("%.2f",b.payJe)));
        long end=System.currentTimeMillis();
        // Logs the elapsed binding time in milliseconds, so a bind lasting 12 ms logs "cast time
        // 12".
        ZLog.d("cast time "+(end-strat));
    }


    /**
     * A plain holder for one child goods row, with no RecyclerView behavior. It only exists so the
     * child's views can be found and filled during one parent bind.
     */
    class DingdanDetailsViewHolder{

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

        /**
         * Unlike the row holders, there is no superclass constructor to call; ButterKnife fills
         * the fields straight from the child view.
         */
        DingdanDetailsViewHolder(View itemView) {
            ButterKnife.bind(this,itemView);
        }
    }

    static class  ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.wodedingdan_goodsLayout)
        LinearLayout wodedingdanGoodsLayout;
        @Bind(R.id.wodedingdan_dingdantime)
        TextView wodedingdanDingdanTime;
        @Bind(R.id.wodedingdan_tradePrice)
        TextView wodedingdanTradePrice;
        @Bind(R.id.wodedingdan_dingdanhao)
        TextView wodedingdanDingdanhao;
        @Bind(R.id.wodedingdan_dingdanstatus)
        TextView wodedingdanDingdanStatus;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
