/*
 * Shows DingdanBean orders in a RecyclerView, one item_organizationorder row per order, with each
 * order's goods inflated as child rows into mLlGood. onBindViewHolder first sets the order totals
 * and picks the two buttons from oderStatus. It then walks orderDetailList, where goods for
 * statuses "10" and "30" can override those buttons and each good overwrites the status line.
 * Clicks on either button go to the base adapter's onItemViewClick callback with the bound
 * position.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.user.DingdanBean;
import com.renmeza.zimmur.bean.user.DingdanDetailsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.ZLog;

public class OrganizationJoinAdapter extends BaseRecyclerViewAdapter<OrganizationJoinAdapter.ViewHolder, DingdanBean> {

    public OrganizationJoinAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_organizationorder, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DingdanBean item = items.get(position);

        holder.mTvCode.setText(item.orderId + "");
        holder.mTvAllcount.setText("共计" + item.orderNum + "件商品");
        holder.mTvAllprice.setText("合计: ￥" + item.orderJe);
        holder.mTvYoufei.setText("(含运费" + item.expressFee + ")元");
        // oderStatus must not be null, since equals is called on it. Statuses "10" and "30" fall
        // into the else branch here, which hides both buttons until the goods loop below may show
        // the right one.
        if (item.oderStatus.equals("00")) {
            holder.mBtnRight.setText("付  款");
            holder.mBtnLeft.setText("取消订单");
            holder.mBtnRight.setVisibility(View.VISIBLE);
            holder.mBtnLeft.setVisibility(View.VISIBLE);
        } else if (item.oderStatus.equals("20")) {
            holder.mBtnRight.setText("确认完成");
            holder.mBtnLeft.setText("快递单号");
            holder.mBtnRight.setVisibility(View.VISIBLE);
            holder.mBtnLeft.setVisibility(View.VISIBLE);
        } else {
            holder.mBtnRight.setVisibility(View.GONE);
            holder.mBtnLeft.setVisibility(View.GONE);
        }
        // Both buttons report to the same callback, and the receiver tells them apart by the
        // clicked view v.
        holder.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
        holder.mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });

        long st = System.currentTimeMillis();

        // Rows are recycled, so the goods views from the previously bound order are removed first;
        // without this, goods would pile up across binds. mTvStatus is reset so that an empty
        // orderDetailList leaves it blank.
        holder.mLlGood.removeAllViews();
        holder.mTvStatus.setText("");
        for (int j = 0; j < item.orderDetailList.size(); j++) {
            DingdanDetailsBean good = item.orderDetailList.get(j);
            View vd = LayoutInflater.from(context)
                    .inflate(R.layout.item_organizationorder_goods, holder.mLlGood, false);
            DingdanDetailsViewHolder vh = new DingdanDetailsViewHolder(vd);

            Glide.with(context)
                    .load(ImageUrlGenerator.getFullImageUrl(good.coverImage))
                    .apply(GLideRequestOptionFactory.getDefaultPicRect(context))
                    .into(vh.mIvImage);

            vh.mTvTitle.setText(good.goodsTitle);
            vh.mTvSize.setText("颜色:  " + good.goodsColor + "  尺寸:  " + good.goodsSize);
            vh.mTvPrice.setText("￥" + good.price);
            vh.mTvCount.setText("X" + good.quantity);

            // Computes the percentage of orderNum against minimum in doubles. For example, 3 of 10
            // gives 3.0 / 10.0 * 100.0 = 30.0, which is cast to 30. A minimum of 0 gives Infinity,
            // or NaN when orderNum is also 0, and the int cast turns these into Integer.MAX_VALUE
            // or 0.
            vh.mProgressBar.setProgress((int) ((double)good.goodsOrganization.orderNum / (double)good.goodsOrganization.minimum * 100.0));
            vh.mTvOrdernum.setText(good.goodsOrganization.orderNum + "/" + good.goodsOrganization.minimum);
            vh.mTvStatustext.setText(item.statusMsg);

            // This check runs once per good, so for status "10" the last good in the list decides
            // the buttons. The right button shows while that good's isFinish is 0; otherwise both
            // buttons are hidden.
            if (item.oderStatus.equals("10")) {
                if (good.goodsOrganization.isFinish == 0) {
                    holder.mBtnRight.setText("再凑一单");
                    holder.mBtnRight.setVisibility(View.VISIBLE);
                    holder.mBtnLeft.setVisibility(View.GONE);
                } else {
                    holder.mBtnRight.setVisibility(View.GONE);
                    holder.mBtnLeft.setVisibility(View.GONE);
                }
            }

            // The same last-good-wins rule applies for status "30", keyed on isService instead.
            if (item.oderStatus.equals("30")) {
                if (good.isService == 0) {
                    holder.mBtnRight.setText("申请售后");
                    holder.mBtnRight.setVisibility(View.VISIBLE);
                    holder.mBtnLeft.setVisibility(View.GONE);
                } else {
                    holder.mBtnRight.setVisibility(View.GONE);
                    holder.mBtnLeft.setVisibility(View.GONE);
                }
            }

            // A good with a non-zero isService shows its applyText as the order status; otherwise
            // the order's orderStatusText is shown. The last good's choice is the one that
            // remains.
            if (good.isService != 0) {
                holder.mTvStatus.setText(good.applyText);
            } else {
                holder.mTvStatus.setText(item.orderStatusText);
            }

            holder.mLlGood.addView(vd);

        }

        // Logs how long building the goods rows took, in milliseconds.
        long et = System.currentTimeMillis();
        ZLog.d("cast time " + (et - st));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_code)
        TextView mTvCode;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.ll_good)
        LinearLayout mLlGood;
        @Bind(R.id.tv_allcount)
        TextView mTvAllcount;
        @Bind(R.id.tv_allprice)
        TextView mTvAllprice;
        @Bind(R.id.tv_youfei)
        TextView mTvYoufei;
        @Bind(R.id.btn_left)
        TextView mBtnLeft;
        @Bind(R.id.btn_right)
        TextView mBtnRight;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * This is neither a RecyclerView holder nor static. One is created per goods row only to bind
     * its views through ButterKnife, and it is not kept after the loop.
     */
    class DingdanDetailsViewHolder {
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_goodtitle)
        TextView mTvTitle;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.tv_count)
        TextView mTvCount;
        @Bind(R.id.tv_size)
        TextView mTvSize;
        @Bind(R.id.progressBar)
        ProgressBar mProgressBar;
        @Bind(R.id.tv_ordernum)
        TextView mTvOrdernum;
        @Bind(R.id.tv_statustext)
        TextView mTvStatustext;

        DingdanDetailsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
