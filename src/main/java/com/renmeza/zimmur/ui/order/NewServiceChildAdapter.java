/*
 * Shows the line items of an order in a RecyclerView, one inflated row per DingdanDetailsBean in
 * the base adapter's items list. Each row shows a selection mark, cover image, title, quantity,
 * size and colour, a struck-through standard price and the actual price. Clicks on the image, the
 * quantity or the mark go to an OnItemViewClickListener built with the row's position.
 */
package com.renmeza.zimmur.ui.order;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.user.DingdanDetailsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class NewServiceChildAdapter extends BaseRecyclerViewAdapter<NewServiceChildAdapter.ViewHolder, DingdanDetailsBean> {
    public NewServiceChildAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.newitem_childapplyservice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DingdanDetailsBean differentBean = items.get(position);
        // isSelect 0 means unselected, and any other value marks the row selected. Both branches
        // set the state because a recycled holder may still carry the previous row's state.
        if (differentBean.isSelect == 0) {
            holder.mIvSelect.setSelected(false);
        }else {
            holder.mIvSelect.setSelected(true);
        }
        // The stored coverImage is turned into a full URL before Glide loads it into the row's
        // image view.
        Glide.with(context)
                .load(ImageUrlGenerator.getFullImageUrl(differentBean.coverImage))
                .apply(GLideRequestOptionFactory.getDefaultPicKuan(context))
                .into(holder.mIvImage);
        holder.mTvName.setText(differentBean.goodsTitle);
        // Joins quantity, size and colour with three spaces between them. For example, quantity 2,
        // size L and colour red give "数量 2   尺码 L   颜色 red".
        holder.mTvSize.setText("数量 " + differentBean.quantity+"   尺码 " + differentBean.goodsSize+"   颜色 " + differentBean.goodsColor);
        holder.mTvStandardprice.setText("￥" + differentBean.standardPrice);
        // ORs the strike-through flag into the existing paint flags so the other flags are kept.
        // Repeating this on every bind is harmless because the OR changes nothing once the flag is
        // set.
        holder.mTvStandardprice.getPaint().setFlags(holder.mTvStandardprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mTvStandardprice.setVisibility(View.VISIBLE);
        holder.mTvPrice.setText("￥" + differentBean.price);
        holder.mTvNum.setText("数量："+differentBean.quantity);
        // New listeners are built on each bind so a recycled holder reports its current position,
        // not the one it had before.
        holder.mIvImage.setOnClickListener(new OnItemViewClickListener(position));
        holder.mTvNum.setOnClickListener(new OnItemViewClickListener(position));
        holder.mIvSelect.setOnClickListener(new OnItemViewClickListener(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_select)
        ImageView mIvSelect;
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_size)
        TextView mTvSize;
        @Bind(R.id.rl_normal)
        RelativeLayout mRlNormal;
        @Bind(R.id.tv_standardprice)
        TextView mTvStandardprice;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.tv_num)
        TextView mTvNum;

        ViewHolder(View itemView) {
            super(itemView);
            // Binds the fields through the generated ViewHolder binder, which must happen before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
