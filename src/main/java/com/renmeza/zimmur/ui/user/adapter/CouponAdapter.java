/*
 * Renders coupons in RecyclerView rows, turning each Coupon's stored amounts into display text.
 * Cash coupons show a currency value, all other types show a discount rate, and every row shows a
 * minimum spend. A tap on the background layout goes to the base adapter's item click listener
 * with the row position.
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

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.user.Coupon;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;

import java.text.DecimalFormat;

public class CouponAdapter  extends BaseRecyclerViewAdapter<CouponAdapter.ViewHolder, Coupon> {
    /**
     * The pattern "0.0" keeps exactly one decimal, so 8.5 prints as "8.5" and 8 prints as "8.0".
     */
    DecimalFormat df=new DecimalFormat("0.0");
    public CouponAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.newitem_coupon,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Coupon c=items.get(position);
        holder.mRlBg.setOnClickListener(new OnItemViewClickListener(position));

        holder.mTvTitle.setText(c.couponName);
        holder.mTvDate.setText("有效期："+c.timeArea);
        holder.mTvTips.setText(c.tips);
        // Only the exact string "cash" selects the currency form, and every other type is shown as
        // a discount. type must not be null here.
        if(c.type.equals("cash")){
            // The stored value is divided by 100 before display, so a stored 2000 appears as an
            // amount of 20 after the yuan sign.
            holder.mTvPrice.setText("￥"+c.couponValue/100);
        }else{
            // couponDiscount is divided by 10 as a float, so 85 becomes 8.5. It is printed with
            // one decimal, followed by a fixed suffix.
            holder.mTvPrice.setText(df.format(c.couponDiscount/10f)+"折");
        }
        // The minimum spend is also divided by 100, so a stored 10000 appears as 100 inside the
        // fixed label.
        holder.mTvType.setText("满"+c.couponMininum/100+"可用");

    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_tips)
        TextView mTvTips;
        @Bind(R.id.rl_bg)
        RelativeLayout mRlBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
