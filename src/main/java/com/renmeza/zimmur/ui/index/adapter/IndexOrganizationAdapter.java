/*
 * Shows organization entries as cards with a cover image, a price, an original price, a day-limit
 * label and a join button. onCreateViewHolder inflates item_index_organ into a ViewHolder, and
 * onBindViewHolder fills it from the base adapter's items list. Taps on the join button and on the
 * card background go to the same onItemViewClick callback with the clicked view and the row
 * position, so the callback tells them apart by the view.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.organization.organization;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class IndexOrganizationAdapter extends BaseRecyclerViewAdapter<IndexOrganizationAdapter.ViewHolder, organization> {

    public IndexOrganizationAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_organ, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        organization item = items.get(position);
        // Concatenating with an empty string shows the price in its plain string form, with no
        // currency sign.
        holder.mTvPrice.setText(""+item.price);
        // The original price and the day count get fixed Chinese labels; for example, a day value
        // of 3 shows 限时3天, meaning limited to 3 days.
        holder.mTvSharedprice.setText("原价:"+item.standardPrice);
        holder.mTvLab.setText("限时"+item.day+"天");
        // The callback is checked for null on every click, so clicks made before one is set are
        // dropped. The position is the one captured at bind time.
        holder.mBtnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
        // The cover is loaded from its full image URL rather than a sized thumbnail URL.
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(item.coverImage)).apply(GLideRequestOptionFactory.getDefaultPicKuan(context)).into(holder.mIvImage);
        holder.mRlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_lab)
        TextView mTvLab;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.tv_sharedprice)
        TextView mTvSharedprice;
        @Bind(R.id.btn_join)
        Button mBtnJoin;
        @Bind(R.id.rl_bg)
        FrameLayout mRlBg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
