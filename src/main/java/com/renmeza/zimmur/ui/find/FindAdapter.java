/*
 * Adapter that shows Dynamic items as cards in a two-column staggered grid. The constructor
 * computes a card width from the screen width once, onCreateViewHolder inflates item_find, and
 * onBindViewHolder fills in the text, a cover sized from that width, the author's avatar and name,
 * and a click listener carrying the row position.
 */
package com.renmeza.zimmur.ui.find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.index.Dynamic;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class FindAdapter extends BaseRecyclerViewAdapter<FindAdapter.ViewHolder, Dynamic> {
    int width;//屏幕宽度
    int itemwidth;//图片宽度

    public FindAdapter(Context context) {
        super(context);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        width = wm.getDefaultDisplay().getWidth();
        // Half of the screen width after subtracting 60 pixels, in integer arithmetic; for
        // example, a 1080-pixel screen gives (1080 - 60) / 2 = 510.
        itemwidth = (width - 60) / 2;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Dynamic item=items.get(position);
        // Rows are recycled, so the empty case hides the text and the other case must set VISIBLE
        // again in case this holder was hidden for an earlier item.
        if (item.content.equals(""))
        {
            holder.mTvContent.setVisibility(View.GONE);
        }
        else
        {
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mTvContent.setText(item.content);
        }
        // Cover height is 135% of the width with integer truncation: a width of 510 gives 510 *
        // 135 / 100 = 688.
        holder.mIvImage.setLayoutParams(new LinearLayout.LayoutParams(itemwidth,
                itemwidth * 135 / 100));
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(item.coverImage)).apply(GLideRequestOptionFactory.getDefaultPicKuan(context))
                .into(holder.mIvImage);
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(item.headIcon)).apply(GLideRequestOptionFactory.getDefaultPicKuan(context))
                .into(holder.mUserHead);
        holder.mTvName.setText(item.nickname);
        // The listener keeps the position bound here; FindFragment and FindSearchPage use the
        // position they receive to index getItems().
        holder.mLlbg.setOnClickListener(new BaseRecyclerViewAdapter.OnItemViewClickListener(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.user_head)
        RoundedImageView mUserHead;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.llbg)
        LinearLayout mLlbg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
