/*
 * Shows community topic rows in a RecyclerView. onCreateViewHolder inflates item_topic into a
 * ViewHolder filled by ButterKnife, and onBindViewHolder copies one ShequTopicBean from the
 * inherited items list into those views. Reward topics show a money line, the author icon loads
 * through Glide, and the topic pictures go into a nested grid with its own GridViewPhotoAdapter.
 * Taps on the row background go to the inherited onItemViewClick listener with the row position.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.shequ.ShequTopicBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.widget.NoScrollGridView;

public class SheQuTopiccontentAdapter extends BaseRecyclerViewAdapter<SheQuTopiccontentAdapter.ViewHolder, ShequTopicBean> {
    /**
     * Replaced on every bind, so it always refers to the grid adapter of the row that was bound
     * most recently.
     */
    GridViewPhotoAdapter mAdapter;
    private int width;
    private int itemwidth;

    public SheQuTopiccontentAdapter(Context context) {
        super(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        width = windowManager.getDefaultDisplay().getWidth();
        // Half of the screen width after 90 pixels are taken off. For example, a 1080-pixel screen
        // gives (1080 - 90) / 2 = 495.
        itemwidth = (width - 90) / 2;


    }

    @Override
    public SheQuTopiccontentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final SheQuTopiccontentAdapter.ViewHolder holder, final int position) {
        final ShequTopicBean shequTopicBean = items.get(position);
        // Only topicType 3 shows the reward strip. The else branch hides it again, because a
        // recycled holder may still show it from an earlier reward topic.
        if (shequTopicBean.topicType == 3) {
            holder.mLLreward.setVisibility(View.VISIBLE);
            // For example, a reward of 50 yields the text "#50元赏金#".
            holder.mTvMoney.setText("#" + shequTopicBean.reward + "元赏金#");
        } else {
            holder.mLLreward.setVisibility(View.GONE);
        }
        // user must be non-null here and on the next two lines. The icon path is turned into a
        // full URL before Glide loads it into the rounded image.
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(shequTopicBean.user.userIcon)).apply(GLideRequestOptionFactory.getDefaultPicKuan(context)).into(holder.mRivPhoto);
        holder.mTvName.setText(shequTopicBean.user.nickName);
        holder.mTvType.setText(shequTopicBean.user.categoryName);
        holder.mTvTime.setText(shequTopicBean.fmtCreateDate);
        holder.mTvBrowser.setText(String.valueOf(shequTopicBean.browserNum));
        holder.mTvComment.setText(String.valueOf(shequTopicBean.commentNum));
        holder.mTvTitle.setText(shequTopicBean.title);
        // content is parsed as HTML, so its markup shows as styled text and not as literal tags.
        holder.mTvContent.setText(Html.fromHtml(shequTopicBean.content));
        // The listener keeps the position from bind time and reports that index when tapped.
        holder.mLLBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
        // The grid adapter is built even when topicPictures is null or empty. The grid is then
        // hidden but still receives the adapter at the end.
        mAdapter = new GridViewPhotoAdapter(context, shequTopicBean.topicPictures);
        if (shequTopicBean.topicPictures != null && shequTopicBean.topicPictures.size() > 0) {
            holder.mGvTopic.setVisibility(View.VISIBLE);
            // One or two pictures use two columns with width c_10px. Three or more use three
            // columns with width and vertical spacing c_8px, so four pictures fill two rows.
            if (shequTopicBean.topicPictures.size() == 1 || shequTopicBean.topicPictures.size() == 2) {
                holder.mGvTopic.setNumColumns(2);
                holder.mGvTopic.setColumnWidth(context.getResources().getDimensionPixelSize(R.dimen.c_10px));
            } else if (shequTopicBean.topicPictures.size() >= 3) {
                holder.mGvTopic.setNumColumns(3);
                holder.mGvTopic.setColumnWidth(context.getResources().getDimensionPixelSize(R.dimen.c_8px));
                holder.mGvTopic.setVerticalSpacing(context.getResources().getDimensionPixelSize(R.dimen.c_8px));
            }
        } else {
            // With no pictures the grid is removed from layout entirely, using GONE rather than
            // INVISIBLE.
            holder.mGvTopic.setVisibility(View.GONE);
        }
        holder.mGvTopic.setAdapter(mAdapter);


    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.riv_photo)
        RoundedImageView mRivPhoto;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_browserNum)
        TextView mTvBrowser;
        @Bind(R.id.tv_commentNum)
        TextView mTvComment;
        @Bind(R.id.tv_goodtitle)
        TextView mTvTitle;
        @Bind(R.id.tv_money)
        TextView mTvMoney;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.gv_topic)
        NoScrollGridView mGvTopic;
        @Bind(R.id.ll_reward)
        LinearLayout mLLreward;
        @Bind(R.id.ll_bg)
        LinearLayout mLLBg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
