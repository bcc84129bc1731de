/*
 * RecyclerView adapter for recommended users, where each row shows the avatar, nickname, topic
 * count, follower count and occupation, plus a follow button whose look depends on isConcern.
 * ButterKnife fills the ViewHolder's fields. The follow button and the row background both report
 * clicks to the base class's onItemViewClick with the same position, so the callback has to tell
 * them apart by the clicked view.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.UserBean;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class SheQuRecommendAdapter extends BaseRecyclerViewAdapter<SheQuRecommendAdapter.ViewHolder, UserBean> {

    private int width;
    private int itemwidth;

    public SheQuRecommendAdapter(Context context) {
        super(context);
        // width is the screen width in pixels; itemwidth is half of it after subtracting 90, so a
        // 1080-pixel screen gives (1080 - 90) / 2 = 495.
        width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        itemwidth = (width - 90) / 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_follow_tab, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        UserBean userBean = items.get(position);
        holder.mTvName.setText(userBean.nickName);

        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(userBean.userIcon)).into(holder.mIvPhoto);
        // String.valueOf keeps the counts from being read as resource ids by setText(int).
        holder.mTvHotNum.setText(String.valueOf(userBean.topicNum));
        holder.mTvFollowNum.setText(String.valueOf(userBean.followNum));
        holder.mTvOccu.setText(userBean.occupation);

        // isConcern 0 shows the unfollowed state: a coloured background, a visible heart and the
        // label "关注" (Follow). Any other value shows the followed state: a plain background, a
        // hidden heart and "已关注" (Followed). Both branches set all three properties, so a recycled
        // row never keeps the previous user's state.
        if (userBean.isConcern ==0){
            holder.mllFollow.setBackgroundResource(R.drawable.ground_18px_ad8f52_all);
            holder.mIvHeart.setVisibility(View.VISIBLE);
            holder.mTvFollow.setText("关注");
        }else {
            holder.mllFollow.setBackgroundResource(R.drawable.ground_18px_all);
            holder.mIvHeart.setVisibility(View.GONE);
            holder.mTvFollow.setText("已关注");
        }

        // This listener and the one on mRlBg send the same position to the same callback; only the
        // View argument differs.
        holder.mllFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick!=null){
                    onItemViewClick.onItemViewClick(v,position);
                }
            }
        });

        holder.mRlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick!=null){
                    onItemViewClick.onItemViewClick(v,position);
                }
            }
        });
    }

    /**
     * Holds the ten views of item_follow_tab, which ButterKnife assigns when the constructor runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_photo)
        ImageView mIvPhoto;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_hotNum)
        TextView mTvHotNum;
        @Bind(R.id.tv_followNum)
        TextView mTvFollowNum;
        @Bind(R.id.tv_follow)
        TextView mTvFollow;
        @Bind(R.id.tv_occu)
        TextView mTvOccu;
        @Bind(R.id.ll_bg)
        LinearLayout mLlBg;
        @Bind(R.id.rl_bg)
        RelativeLayout mRlBg;
        @Bind(R.id.ll_follow)
        LinearLayout mllFollow;
        @Bind(R.id.iv_heart)
        ImageView mIvHeart;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
