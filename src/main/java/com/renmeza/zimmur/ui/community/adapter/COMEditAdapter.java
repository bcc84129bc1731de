/*
 * Shows a list of Topic items in a RecyclerView using two kinds of row. getItemViewType maps
 * topicType "1" to DESIGNER_ITEM and every other value to MESSAGE_ITEM. onCreateViewHolder
 * inflates the matching layout into a OneViewHolder or TwoViewHolder, and onBindViewHolder loads
 * images with Glide and fills in the texts. Clicks on chosen child views go through
 * OnItemViewClickListener, which forwards the view and the row position to the callback set with
 * setOnItemViewClick. The adapter keeps the list given to its constructor, and addData appends to
 * that same list.
 */
package com.renmeza.zimmur.ui.community.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.shequ.Topic;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

import java.util.ArrayList;
import java.util.List;

public class COMEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The constructor overwrites this empty list with the caller's list. That list must be
     * non-null, because getItemCount calls size on it directly.
     */
    private List<Topic> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    /**
     * The callback reached by every OnItemViewClickListener. It is typed by
     * BaseRecyclerViewAdapter's interface, and while it is null, clicks are dropped.
     */
    protected BaseRecyclerViewAdapter.OnItemViewClick onItemViewClick;
    /**
     * Returned by getItemViewType for topicType "1"; MESSAGE_ITEM covers every other topic type.
     */
    public static final int DESIGNER_ITEM = 1;
    public static final int MESSAGE_ITEM = 2;


    public COMEditAdapter(Context context, List<Topic> data) {
        this.mList = data;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemViewClick(BaseRecyclerViewAdapter.OnItemViewClick onItemViewClick) {
        this.onItemViewClick = onItemViewClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only DESIGNER_ITEM gets the designer layout; every other view type falls through to the
        // message layout. Passing false for attachToRoot leaves it to the RecyclerView to add the
        // row.
        if (viewType == DESIGNER_ITEM) {
            return new OneViewHolder(mLayoutInflater.inflate(R.layout.newitem_desertopic, parent, false));
        } else {
            return new TwoViewHolder(mLayoutInflater.inflate(R.layout.newitem_com_message, parent, false));
        }

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Compares topicType as a string, so "1" yields 1, while "2" or "3" yield 2. A topic whose
     * topicType is null throws here.
     */
    public int getItemViewType(int position) {
        if (mList.get(position).topicType.equals("1")) {
            return DESIGNER_ITEM;
        } else {
            return MESSAGE_ITEM;
        }
    }

    /**
     * Null or empty input changes nothing and triggers no refresh. Otherwise the items are
     * appended to the shared list, and notifyDataSetChanged redraws every row rather than just the
     * new positions.
     */
    public void addData(List list) {
        if (list != null && !list.isEmpty()) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Topic topic = mList.get(position);
        // Branches on the holder's class rather than on the view type. The two agree because
        // onCreateViewHolder chose the holder from getItemViewType's result.
        if (holder instanceof OneViewHolder) {
            RequestBuilder<Drawable> builder = Glide.with(mContext).load(ImageUrlGenerator.getFullImageUrl(topic.coverImage)).
                    apply(GLideRequestOptionFactory.getDefaultPicKuan(mContext));
            OneViewHolder oneViewHolder = (OneViewHolder) holder;
            builder.into(oneViewHolder.mIvImage);
            Glide.with(mContext).load(ImageUrlGenerator.getFullImageUrl(topic.headIcon)).apply(GLideRequestOptionFactory.getDefaultUserIcon(mContext))
                    .into(oneViewHolder.mRvHead);
            oneViewHolder.mTvCommentNum.setText(topic.commentNum);
            oneViewHolder.mTvName.setText(topic.designerName);
            oneViewHolder.mTvHotNum.setText(topic.praiseNum + "");
            oneViewHolder.mTvContent.setText(topic.title);

            // Both the like icon and the collect icon are set in both branches, so a recycled row
            // never keeps the previous topic's icon. Only the value 1 counts as liked or
            // collected.
            if (topic.isPraise == 1) {
                oneViewHolder.mIvHot.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_zan_click));
            } else {
                oneViewHolder.mIvHot.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_zan) );

            }
            if (topic.isCollect == 1) {
                oneViewHolder.mIvCollect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_collect_click));
            } else {
                oneViewHolder.mIvCollect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_collect_normal));

            }
            // New listeners are created on every bind with that bind's position, so a reused
            // holder reports its current row. All five share one callback and differ only in the
            // view passed to it.
            oneViewHolder.mIvHot.setOnClickListener(new OnItemViewClickListener(position));
            oneViewHolder.mIvImage.setOnClickListener(new OnItemViewClickListener(position));
            oneViewHolder.mIvCollect.setOnClickListener(new OnItemViewClickListener(position));
            oneViewHolder.mIvShare.setOnClickListener(new OnItemViewClickListener(position));
            oneViewHolder.mRvHead.setOnClickListener(new OnItemViewClickListener(position));
        } else if (holder instanceof TwoViewHolder) {
            // The head icon and name are set before the type check, so every message row shows
            // them.
            RequestBuilder<Drawable> builder = Glide.with(mContext).load(ImageUrlGenerator.getFullImageUrl(topic.
                    headIcon)).apply(GLideRequestOptionFactory.getDefaultUserIcon(mContext));
            TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
            builder.into(twoViewHolder.mRvHead);
            twoViewHolder.mTvName.setText(topic.designerName);
            twoViewHolder.mTvContent.setText(topic.title);
            // For topic type "3", only the cover is loaded. Other types also force the cover
            // visible and load the head icon and name a second time, with the same values set just
            // above.
            if (topic.topicType.equals("3")) {

                Glide.with(mContext).load(ImageUrlGenerator.getFullImageUrl(topic.coverImage)).apply(GLideRequestOptionFactory.getDefaultPicKuan(mContext)).into(twoViewHolder.mIvImage);
            } else {
                twoViewHolder.mIvImage.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(ImageUrlGenerator.getFullImageUrl(topic.coverImage)).apply(GLideRequestOptionFactory.getDefaultPicKuan(mContext)).into(twoViewHolder.mIvImage);
                Glide.with(mContext).load(ImageUrlGenerator.getFullImageUrl(topic.headIcon)).apply(GLideRequestOptionFactory.getDefaultUserIcon(mContext))
                        .into(twoViewHolder.mRvHead);
                twoViewHolder.mTvName.setText(topic.designerName);
            }
            // Message rows report clicks only from the cover image and the play icon.
            twoViewHolder.mIvImage.setOnClickListener(new OnItemViewClickListener(position));
            twoViewHolder.mIvPlay.setOnClickListener(new OnItemViewClickListener(position));
        }
    }

    public interface OnItemViewClick {
        void onItemViewClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds the position captured at bind time, and passes it with the clicked view to
     * onItemViewClick when a callback is set.
     */
    public class OnItemViewClickListener implements View.OnClickListener {
        int position = 0;

        public OnItemViewClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (onItemViewClick != null) {
                onItemViewClick.onItemViewClick(view, position);
            }
        }
    }

    class OneViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_head)
        RoundedImageView mRvHead;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_follow)
        TextView mTvFollow;
        @Bind(R.id.rl_designer)
        RelativeLayout mRlDesigner;
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_hotNum)
        TextView mTvHotNum;
        @Bind(R.id.tv_commentNum)
        TextView mTvCommentNum;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.iv_share)
        ImageView mIvShare;
        @Bind(R.id.iv_hot)
        ImageView mIvHot;
        @Bind(R.id.iv_collect)
        ImageView mIvCollect;
        @Bind(R.id.ll_follow)
        LinearLayout mLlFollow;

        public OneViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for all non-designer rows; its head image is bound to rv_usericon rather than
     * rv_head.
     */
    class TwoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_usericon)
        RoundedImageView mRvHead;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.rl_designer)
        RelativeLayout mRlDesigner;
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.iv_play)
        ImageView mIvPlay;


        public TwoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
