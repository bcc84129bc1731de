/*
 * Shows topic cards in a RecyclerView, inflating item_shequ_secondary and binding each
 * ShequTopicBean from the inherited items list. onBindViewHolder formats the count lines from
 * string resources parsed as HTML. It also picks the reward badge, sets the collect CheckBox from
 * isCollect, and loads the cover thumbnail and author icon with Glide. Taps on the cover or the
 * whole card, and changes to the collect box, go to the inherited onItemViewClick listener with
 * the row position. Before a box change is reported, the box is tagged with the topic id.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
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

public class ShequTopicAdapter extends BaseRecyclerViewAdapter<ShequTopicAdapter.ViewHolder, ShequTopicBean> {
    public ShequTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_shequ_secondary, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ShequTopicBean bean = items.get(position);
        // Both format arguments of shequ_item_aixinwenzhang are favNum. The StringFormatMatches
        // suppression on this method covers the format-argument lint checks.
        Spanned span = Html.fromHtml(context.getResources().getString(R.string.shequ_item_aixinwenzhang, bean.favNum, bean.favNum));
        holder.topicAnxinandwenzhang.setText(span);
        // Each count is formatted into its own resource string and then parsed as HTML, so markup
        // in the resource can style the number.
        holder.topicLiulanliang.setText(Html.fromHtml(context.getResources().getString(R.string.shequ_item_liulang, bean.browserNum)));
        holder.topicPinglunliang.setText(Html.fromHtml(context.getResources().getString(R.string.shequ_item_pinglun, bean.commentNum)));
        holder.topicZhuanfaliang.setText(Html.fromHtml(context.getResources().getString(R.string.shequ_item_zhuanfa, bean.shareNum)));
        holder.topicTitle.setText(bean.title);
        holder.topicContent.setText(bean.content);
        holder.topicUsername.setText(bean.user.nickName);
        // Occupation and category name fill the two arguments of usertopic_nameAndshenfen.
        // bean.user must be non-null here, as well as for the name above and the icon below.
        holder.topicZhiyeAndShenfen.setText(Html.fromHtml(context.getResources().getString(R.string.usertopic_nameAndshenfen, bean.user.occupation, bean.user.categoryName)));
        // Any positive reward shows biaozhi_main_08_normal, and zero or a negative reward shows
        // the other badge. Because both branches set an image, a recycled card never keeps the old
        // badge.
        if (bean.reward > 0) {
            holder.bounceImage.setImageResource(R.mipmap.biaozhi_main_08_normal);
        } else {
            holder.bounceImage.setImageResource(R.mipmap.biaozhi2_main_09_normal);
        }
        // Detach the recycled holder's listener so setChecked does not report a change for the previous item
        holder.topicShoucang.setOnCheckedChangeListener(null);
        // isCollect 1 checks the box, and every other value unchecks it.
        if (bean.isCollect == 1) {
            holder.topicShoucang.setChecked(true);
        } else {
            holder.topicShoucang.setChecked(false);
        }
        // The cover is requested as a 325 by 325 thumbnail URL, not the full image, and uses the
        // rect placeholder options.
        Glide.with(context).load(ImageUrlGenerator.getCustomerThumbsUrl(bean.coverImage, 325, 325)).apply(GLideRequestOptionFactory.getDefaultPicRect(context)).into(holder.topicImage);
        // The author icon uses the user-icon request options, not the rect options used for the
        // cover.
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(bean.user.userIcon)).apply(GLideRequestOptionFactory.getDefaultUserIcon(context)).into(holder.topicHead);
        holder.topicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
        // Attached after setChecked above, so the state set during binding is not reported.
        holder.topicShoucang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When no listener is set, nothing happens beyond the visual toggle. This listener
                // sets only the tag and the callback, and leaves isCollect as it is.
                if (onItemViewClick != null) {
                    // The tag lets the listener read the topic id straight from the box.
                    buttonView.setTag(bean.topicId);
                    onItemViewClick.onItemViewClick(buttonView,position);
                }
            }
        });
        // The card root and the cover report the same position, so the listener tells them apart
        // by the view it is passed.
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
    }

    /**
     * Holds one card's views, which ButterKnife fills in the constructor from the inflated root
     * view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.topic_image)
        ImageView topicImage;
        @Bind(R.id.bounce_image)
        ImageView bounceImage;
        @Bind(R.id.topic_title)
        TextView topicTitle;
        @Bind(R.id.topic_content)
        TextView topicContent;
        @Bind(R.id.topic_liulanliang)
        TextView topicLiulanliang;
        @Bind(R.id.topic_pinglunliang)
        TextView topicPinglunliang;
        @Bind(R.id.topic_zhuanfaliang)
        TextView topicZhuanfaliang;
        @Bind(R.id.topic_shoucang)
        CheckBox topicShoucang;
        @Bind(R.id.topic_head)
        RoundedImageView topicHead;
        @Bind(R.id.topic_username)
        TextView topicUsername;
        @Bind(R.id.topic_zhiyeAndShenfen)
        TextView topicZhiyeAndShenfen;
        @Bind(R.id.topic_anxinandwenzhang)
        TextView topicAnxinandwenzhang;
        @Bind(R.id.main)
        LinearLayout main;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
