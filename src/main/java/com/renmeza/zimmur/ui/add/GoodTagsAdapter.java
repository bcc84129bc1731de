/*
 * Shows a list of Good items as rows, each with a title, a cover image and a clickable background.
 * onCreateViewHolder inflates the row layout, the ViewHolder's constructor fills its fields
 * through ButterKnife, and onBindViewHolder copies one item into those views. The items list and
 * context come from BaseRecyclerViewAdapter.
 */
package com.renmeza.zimmur.ui.add;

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

public class GoodTagsAdapter extends BaseRecyclerViewAdapter<GoodTagsAdapter.ViewHolder, Good> {

    public GoodTagsAdapter(Context context) {
        super(context);
    }

    @Override
    public GoodTagsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself, while
        // parent still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_choosegoodstag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(GoodTagsAdapter.ViewHolder holder, int position) {
        Good model = items.get(position);
        holder.mTvContent.setText(model.title);
        // The stored cover path is turned into a full URL before loading, with the shared default
        // rectangular placeholder options.
        Glide.with(context)
                .load(ImageUrlGenerator.getFullImageUrl(model.coverImage))
                .apply(GLideRequestOptionFactory.getDefaultPicRect(context))
                .into(holder.mIvImage);
        // The listener keeps the position seen at bind time, and a new one replaces the old each
        // time a recycled holder is rebound.
        holder.mRlbg.setOnClickListener(new OnItemViewClickListener(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.rlbg)
        RelativeLayout mRlbg;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder touches the fields, which stay null until this call
            // fills them.
            ButterKnife.bind(this, itemView);
        }
    }
}
