/*
 * Shows a list of Good items as rows with a thumbnail, title, price, a discount marker and a heart
 * icon whose look depends on the type given at construction. onCreateViewHolder inflates
 * newitem_wish into an IndexViewHolder, and onBindViewHolder fills it from the base adapter's
 * items list. Clicks on the heart and on the row background are both reported through the base
 * class's item click listener with the bound position.
 */
package com.renmeza.zimmur.ui.index.adapter;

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

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.index.Good;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class IndexChildAdapter extends BaseRecyclerViewAdapter<IndexChildAdapter.IndexViewHolder, Good> {


    /**
     * Heart icon mode: 1 shows the item's collected state, 3 hides the icon, and any other value
     * shows a delete icon.
     */
    int mType;

    public IndexChildAdapter(Context context, int type) {
        super(context);
        mType = type;
    }


    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newitem_wish, viewGroup, false);
        return new IndexViewHolder(view);
    }


    @Override
    public void onBindViewHolder(IndexViewHolder holder, final int position) {
        final Good good = items.get(position);
        // The thumbnail URL is built from the cover image with 180 (360 / 2) as its size argument.
        Glide.with(context).load(ImageUrlGenerator.getHThumbsUrl(good.coverImage, 360 / 2)).apply(GLideRequestOptionFactory.getDefaultPicKuan(context)).into(holder.mIvImage);
        holder.mTvName.setText(good.title);
        // The price follows a ￥ sign in its default string form, so a price of 99 shows as ￥99.
        holder.mTvPrice.setText("￥" + (good.price));
        if (mType == 1) {
            if (good.isCollect == 1) {
                holder.mIvHeart.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_heart_click));
            } else {
                holder.mIvHeart.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_heart_normal));
            }
        } else if (mType == 3) {
            holder.mIvHeart.setVisibility(View.GONE);
        } else {
            holder.mIvHeart.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_delete));
        }
        // Only isDiscount equal to 1 counts as discounted: the price takes the main color and the
        // down marker shows. Any other value uses the b43 color and hides the marker.
        if (good.isDiscount == 1) {
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.maincolor));
            holder.mIvDown.setVisibility(View.VISIBLE);
        } else {
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.b43));
            holder.mIvDown.setVisibility(View.GONE);
        }
        // Both listeners are created at bind time with this position, so a click reports the
        // position the row had when it was last bound.
        holder.mIvHeart.setOnClickListener(new OnItemViewClickListener(position));
        holder.mRlbg.setOnClickListener(new OnItemViewClickListener(position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class IndexViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.iv_down)
        ImageView mIvDown;
        @Bind(R.id.iv_heart)
        ImageView mIvHeart;
        @Bind(R.id.tv_new)
        TextView mTvNew;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_price)
        TextView mTvPrice;

        @Bind(R.id.rl_bg)
        RelativeLayout mRlbg;

        public IndexViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills each @Bind field from the row view, so the fields can be used
            // right after construction.
            ButterKnife.bind(this, view);
        }


    }
}
