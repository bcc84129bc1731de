/*
 * Shows organization records in a RecyclerView, one row for each entry in the inherited items
 * list. onCreateViewHolder inflates item_organization, and the ViewHolder binds its widgets
 * through ButterKnife. onBindViewHolder then fills the title, prices, order count, designer name,
 * countdown, progress and cover image from the item, and uses isFinish to choose the open or
 * finished look. Clicks on the join button and on the background frame go, with the row position,
 * to the onItemViewClick listener inherited from the base adapter, but only when one is set.
 */
package com.renmeza.zimmur.ui.organization.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.organization.organization;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class OrganizationAdapter extends BaseRecyclerViewAdapter<OrganizationAdapter.ViewHolder, organization> {


    public OrganizationAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_organization, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        organization item = items.get(position);
        holder.mTvTitle.setText(item.title);
        // Concatenating with an empty string makes the price a String, so setText never treats it
        // as a resource id.
        holder.mTvPrice.setText(item.price + "");
        holder.mTvStandardPrice.setText("原价:"+item.standardPrice);
        // ORing in the strike-through flag keeps the paint's other flags. Because the flag is set
        // on every bind, recycled rows keep it too.
        holder.mTvStandardPrice.getPaint().setFlags(holder.mTvStandardPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Shows progress as ordered over minimum; for example, orderNum 3 and minimum 10 give
        // "3/10".
        holder.mTvOrdernum.setText(item.orderNum+"/"+item.minimum);
        holder.mTvName.setText("设计师: "+item.nickName);
        // The listener captures the position from bind time, so it reports where the row was when
        // it was last bound.
        holder.mBtnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
        // An unfinished item counts down from remainTime, read as seconds and converted to
        // milliseconds, so 90 becomes 90000. A finished item starts at zero, so its countdown
        // shows no time left.
        if(item.isFinish==0){
            holder.mCvTime.start(item.remainTime*1000L);
        }else {
            holder.mCvTime.start(0L);
        }
        // Casting to double before dividing avoids integer division. With orderNum 3 and minimum
        // 10 this gives 0.3 × 100 = 30, where int division would give 0.
        holder.mProgressBar.setProgress((int) ((double) item.orderNum/item.minimum*100.0));
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(item.coverImage)).into(holder.mIvImage);
        // Both branches set the done marker and the button background on every bind, so a recycled
        // row never keeps the look of its previous item.
        if(item.isFinish==0){
            holder.mIvDone.setVisibility(View.GONE);
            holder.mBtnJoin.setBackgroundResource(R.drawable.ground_5px_all);
        }else {
            holder.mIvDone.setVisibility(View.VISIBLE);
            holder.mBtnJoin.setBackgroundResource(R.drawable.ground_18px_enable);
        }
        holder.mTvLab.setText("限时"+item.day+"天");
        // The background frame reports clicks through the same listener as the join button, so the
        // receiver tells the two apart by the clicked view's id.
        holder.mFlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
    }

    /**
     * An inner class whose fields are filled by the matching ViewBinder when the constructor calls
     * ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_goodtitle)
        TextView mTvTitle;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.tv_standardPrice)
        TextView mTvStandardPrice;
        @Bind(R.id.btn_join)
        Button mBtnJoin;
        @Bind(R.id.progressBar)
        ProgressBar mProgressBar;
        @Bind(R.id.tv_ordernum)
        TextView mTvOrdernum;
        @Bind(R.id.cv_time)
        CountdownView mCvTime;
        @Bind(R.id.iv_done)
        ImageView mIvDone;
        @Bind(R.id.fl_bg)
        FrameLayout mFlBg;
        @Bind(R.id.tv_lab)
        TextView mTvLab;
        @Bind(R.id.tv_day)
        TextView mTvDay;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
