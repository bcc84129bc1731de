/*
 * Adapter that shows Good items as cards in a grid. The constructor computes a card width once
 * from the screen width, and onCreateViewHolder inflates item_want. onBindViewHolder sets the
 * goods name, sizes and loads the cover image, and attaches a click listener carrying the row
 * position.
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
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.index.Good;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class WantAdapter extends BaseRecyclerViewAdapter<WantAdapter.ViewHolder, Good> {
    int width;//屏幕宽度
    int itemwidth;//图片宽度
    public WantAdapter(Context context) {
        super(context);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        width = wm.getDefaultDisplay().getWidth();
        // Same sizing as FindAdapter: a 720-pixel screen gives (720 - 60) / 2 = 330 pixels per
        // card.
        itemwidth=(width-60)/2;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_want,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Good item=items.get(position);
        // Unlike FindAdapter, the text is set for every item, with no empty check or visibility
        // change.
        holder.mTvContent.setText(item.goodsName);
        // Height is width * 135 / 100 in integer arithmetic, so a width of 330 gives 445 (445.5
        // truncated).
        holder.mIvImage.setLayoutParams(new LinearLayout.LayoutParams(itemwidth,
                itemwidth*135/100));
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(item.coverImage)).apply(GLideRequestOptionFactory.getDefaultPicKuan(context))
                .into(holder.mIvImage);
        // The position bound here is what the item click listener reports.
        holder.mLlbg.setOnClickListener(new BaseRecyclerViewAdapter.OnItemViewClickListener(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.llbg)
        LinearLayout mLlbg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
