/*
 * Displays a list of DingdanBean orders, one row per order. Each row has a nested RecyclerView
 * that lists the order's detail items through a NewOrderChildAdapter. onBindViewHolder fills the
 * header and total texts. It then uses the order's status code to choose the labels and visibility
 * of two action buttons and of the button bar. The rows come from the items list inherited from
 * BaseRecyclerViewAdapter, and getItemCount reports its size.
 */
package com.renmeza.zimmur.ui.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.user.DingdanBean;
import com.renmeza.zimmur.bean.user.DingdanDetailsBean;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;

import java.util.List;

public class NewOrderAdapter extends BaseRecyclerViewAdapter<NewOrderAdapter.IndexViewHolder, DingdanBean> {
    /**
     * This field is reassigned on every bind, so it refers only to the child adapter of the row
     * bound most recently.
     */
    NewOrderChildAdapter mChildAdapter;

    public NewOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newitem_order, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        final DingdanBean bean = items.get(position);
        // A new child adapter is made for each bind, so a recycled row cannot keep showing the
        // details of the order it showed before.
        mChildAdapter = new NewOrderChildAdapter(context);
        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        holder.mRecyclerview.setAdapter(mChildAdapter);
        List<DingdanDetailsBean> data = bean.orderDetailList;
        // The order's orderDetailList fills the nested list, with one child row per entry.
        mChildAdapter.addAll(data);

        holder.mTvStatus.setText(bean.orderStatusText);
        // For example, an expressFee of 10 gives "（含运费￥10)".
        holder.mTvFee.setText("（含运费￥" + bean.expressFee + ")");
        holder.mTvNo.setText("订单编号：" + bean.orderId);
        holder.mTvPrice.setText("合计：" + bean.orderJe);
        holder.mTvNum.setText("共" + bean.orderNum + "件商品");

        // recycled holders may have had a button hidden by a previous status
        holder.mTvLeft.setVisibility(View.VISIBLE);
        holder.mTvRight.setVisibility(View.VISIBLE);
        // The status code decides which buttons appear. "00" shows pay and cancel, "10" shows only
        // the refund button, and "20" shows confirm-receipt and view-logistics. "90", "91", "40"
        // and "50" hide the whole bar.
        switch (bean.oderStatus) {
            case "00":
                //待支付
                holder.mTvRight.setText("支付");
                holder.mTvLeft.setText("取消订单");
                holder.mRlButton.setVisibility(View.VISIBLE);
                break;
            case "10":
                //已支付（待发货）
                holder.mTvRight.setVisibility(View.GONE);
                holder.mTvLeft.setText("申请退款");
                holder.mRlButton.setVisibility(View.VISIBLE);
                break;
            case "20":
                //已发货（待收货）
                holder.mTvRight.setText("确认收货");
                holder.mTvLeft.setText("查看物流");
                holder.mRlButton.setVisibility(View.VISIBLE);
                break;
            case "30":
                //确定收货
                if (bean.isService.equals("0")) {
                    holder.mTvRight.setText("申请售后");
                    holder.mTvLeft.setVisibility(View.GONE);
                    holder.mRlButton.setVisibility(View.VISIBLE);
                } else {
                    holder.mRlButton.setVisibility(View.GONE);
                }

                break;
            case "90":
                holder.mRlButton.setVisibility(View.GONE);
                break;
            case "91":
                holder.mRlButton.setVisibility(View.GONE);
                break;
            case "40":
                holder.mRlButton.setVisibility(View.GONE);
                break;
            case "50":
                holder.mRlButton.setVisibility(View.GONE);
                break;
        }
        // Both buttons get a listener built with the position known at bind time.
        holder.mTvLeft.setOnClickListener(new OnItemViewClickListener(position));
        holder.mTvRight.setOnClickListener(new OnItemViewClickListener(position));
    }

    @Override
    public int getItemCount() {
        //items是BaseRecyclerViewAdapter中的成员
        return items.size();
    }

    class IndexViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_no)
        TextView mTvNo;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.recyclerview)
        RecyclerView mRecyclerview;
        @Bind(R.id.tv_num)
        TextView mTvNum;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.tv_fee)
        TextView mTvFee;
        @Bind(R.id.tv_left)
        TextView mTvLeft;
        @Bind(R.id.tv_right)
        TextView mTvRight;
        @Bind(R.id.tv_ship)
        TextView mTvShip;
        @Bind(R.id.rl_button)
        LinearLayout mRlButton;

        public IndexViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
