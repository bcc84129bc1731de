/*
 * Shows design style tags as a row of icon-and-name cells in a RecyclerView, taking its list and
 * click callback from BaseRecyclerViewAdapter. The constructor reads the screen width once. Each
 * bind loads the icon and marks the chosen tag with an enlarged icon, the mSan marker and a darker
 * text colour. When there are six or fewer tags, each bind also splits that width evenly among the
 * cells. Clicks on a cell are handed to the shared item callback with the cell's position.
 */
package com.renmeza.zimmur.ui.yijiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.DesignStyleTagBean;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.ZLog;

public class TagsAdapter extends BaseRecyclerViewAdapter<TagsAdapter.ViewHolder, DesignStyleTagBean> {
    /**
     * Cell width last computed in onBindViewHolder; it is only set when the list has at most six
     * items.
     */
    private int itemwidth;
    private int width;//屏幕宽度

    public TagsAdapter(Context context) {
        super(context);
        // Read once here, so every bind divides this same value.
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yijiang_classfly, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DesignStyleTagBean bean = items.get(position);
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(bean.icon)).into(holder.mImageView);
        holder.mName.setText(bean.tagName);
        AnimationSet animationSet = new AnimationSet(true);

        ScaleAnimation scaleAnimation;
        if (bean.ischoose) {
            ZLog.d("true+++");
            // The chosen tag's icon grows to 118% around its centre. Unchosen cells run an
            // identity scale, which matters because fillAfter keeps the last transform, so a
            // recycled holder that once showed a chosen tag would otherwise keep its enlarged
            // icon.
            scaleAnimation = new ScaleAnimation(1, 1.18f, 1, 1.18f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            holder.mSan.setVisibility(View.VISIBLE);
            holder.mName.setTextColor(context.getResources().getColor(R.color.tab_drak));
        }
        else {
            ZLog.d("false+++");
            scaleAnimation = new ScaleAnimation(1, 1, 1, 1,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            holder.mSan.setVisibility(View.INVISIBLE);
            holder.mName.setTextColor(context.getResources().getColor(R.color.tab_lite));
        }


        scaleAnimation.setDuration(100);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(true);
        holder.mImageView.startAnimation(animationSet);//点击动画
        // Example: a width of 1080 with 4 items gives 270 px per cell at a fixed height of 304.
        // With 7 or more items the cell keeps whatever params it already has.
        if (items.size() <= 6){
            itemwidth = width / items.size();//无法被整除后面会有误差
            holder.mBg.setLayoutParams(new LinearLayout.LayoutParams(itemwidth, 304));
        }



        holder.mBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);
                }
            }
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_image)
        ImageView mImageView;
        @Bind(R.id.iv_san)
        ImageView mSan;
        @Bind(R.id.tv_name)
        TextView mName;
        @Bind(R.id.ll_bg)
        LinearLayout mBg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
