/*
 * Shows after-sales orders as list rows, each with its own nested list of order lines. The base
 * adapter holds the items and context. onCreateViewHolder inflates the row layout, and the
 * holder's constructor binds its views. onBindViewHolder then fills a row from the order at that
 * position and builds a fresh child adapter for that order's lines.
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

/**
 * 售后订单
 */
public class NewServiceOrderAdapter extends BaseRecyclerViewAdapter<NewServiceOrderAdapter.IndexViewHolder, DingdanBean> {
    /**
     * Replaced on every bind, so it refers only to the child adapter of the row bound most
     * recently.
     */
    NewOrderChildAdapter mChildAdapter;

    public NewServiceOrderAdapter(Context context) {
        super(context);
    }


    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newitem_order, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        DingdanBean bean = items.get(position);
        // A new child adapter on each bind keeps a recycled row from showing the lines of the
        // order it held before.
        mChildAdapter = new NewOrderChildAdapter(context);
        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        holder.mRecyclerview.setAdapter(mChildAdapter);
        List<DingdanDetailsBean> orderDetailList = bean.orderDetailList;
        mChildAdapter.addAll(orderDetailList);
        holder.mTvStatus.setText(bean.applyStatusText);
        // For example, serviceId 1001 shows as 订单编号：1001, and goodsNum 3 below shows as 共3件商品.
        holder.mTvNo.setText("订单编号：" + bean.serviceId);
        holder.mTvPrice.setText("合计：" + bean.serviceJe + "");
        holder.mTvNum.setText("共" + bean.goodsNum + "件商品");
        //隐藏操作选项
        holder.mTvLeft.setVisibility(View.GONE);
        holder.mTvRight.setText("查看详情");
        // The position is captured when the row is bound, and the hidden left button still gets a
        // listener.
        holder.mTvLeft.setOnClickListener(new OnItemViewClickListener(position));
        holder.mTvRight.setOnClickListener(new OnItemViewClickListener(position));
    }

    @Override
    public int getItemCount() {
        // One row per order; the lines of an order are shown by its nested list and add no rows
        // here.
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
        @Bind(R.id.rl_button)
        LinearLayout mRlButton;

        public IndexViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
