/*
 * Shows a list of screen items, each as its name on a selectable background. onCreateViewHolder
 * inflates newitem_screenparam, and onBindViewHolder draws the selected state from the item's
 * isSelect flag. Clicks on the background go to an OnItemViewClickListener built with the
 * position. This adapter does not change the item data.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.screen.screen;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;

public class UserCouponAdapter extends BaseRecyclerViewAdapter<UserCouponAdapter.ViewHolder, screen> {

    public UserCouponAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.newitem_screenparam, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts straight from items, so items must be non-null whenever the RecyclerView asks for
        // the count.
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        screen screenCheckBean = items.get(position);
        holder.mTvName.setText(screenCheckBean.name);
        holder.mRlBg.setOnClickListener(new OnItemViewClickListener(position));

        // isSelect of exactly 0 means unselected: a white background with the icon set to GONE.
        // Any other value, such as 1, gives the eb colour and shows the icon. Both branches set
        // both properties because holders are reused.
        if (screenCheckBean.isSelect == 0) {
            holder.mRlBg.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.mIvImg.setVisibility(View.GONE);
        } else {
            holder.mRlBg.setBackgroundColor(context.getResources().getColor(R.color.eb));
            holder.mIvImg.setVisibility(View.VISIBLE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.iv_img)
        ImageView mIvImg;
        @Bind(R.id.rl_bg)
        RelativeLayout mRlBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
