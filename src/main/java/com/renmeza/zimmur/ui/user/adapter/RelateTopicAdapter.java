/*
 * Shows a person's topic list in a RecyclerView. onCreateViewHolder inflates
 * item_user_relatetopic, and the holder fills its views through ButterKnife. onBindViewHolder then
 * copies one ShequTopicBean from the inherited items list into those views. Counts come from
 * string resources parsed as HTML, and images load asynchronously through Glide. Clicks on the row
 * and on its collect checkbox each go to an OnItemViewClickListener built with the bound position.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * 从个人信息进入个人界面后的话题列表的适配器
 */
public class RelateTopicAdapter extends BaseRecyclerViewAdapter<RelateTopicAdapter.ViewHolder, ShequTopicBean> {


    /**
     * The base class keeps the context, which is used here to inflate rows, read string resources
     * and own the Glide requests.
     */
    public RelateTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout parameters from the
        // RecyclerView without being added to it, because the RecyclerView attaches the row
        // itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_user_relatetopic, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position must be a valid index into items. The bean's user must be non-null, because
        // occupation, categoryName, nickName and userIcon are read from it below.
        ShequTopicBean shequTopicBean = items.get(position);
        //爱心和文章
        Spanned text = Html.fromHtml(context.getResources().getString(R.string.shequ_item_aixinwenzhang, shequTopicBean.favNum, shequTopicBean.favNum));
        holder.userRelatetopicAnxinandwenzhang.setText(text);
        //职业，身份
        holder.userRelatetopicZhiyeAndShenfen.setText(context.getString(R.string.usertopic_nameAndshenfen, shequTopicBean.user.occupation, shequTopicBean.user.categoryName));
        //浏览，评论，转发
        holder.userRelatetopicLiulanliang.setText(Html.fromHtml(context.getResources().getString(R.string.shequ_item_liulang, shequTopicBean.browserNum)));
        // Html.fromHtml turns any tags in the formatted resource string into formatting instead of
        // literal text, the same way as the browse count above and the share count below.
        holder.userRelatetopicPinglunliang.setText(Html.fromHtml(context.getResources().getString(R.string.shequ_item_pinglun, shequTopicBean.commentNum)));
        holder.userRelatetopicZhuanfaliang.setText(Html.fromHtml(context.getResources().getString(R.string.shequ_item_zhuanfa, shequTopicBean.shareNum)));
        //标题，内容
        holder.userRelatetopicTitle.setText(shequTopicBean.title);
        holder.userRelatetopicContent.setText(shequTopicBean.content);
        //用户名
        holder.userRelatetopicUsername.setText(shequTopicBean.user.nickName);
        //悬赏标志
        if (shequTopicBean.reward > 0) {
            // Both branches set an image because holders are reused. A reward above zero picks
            // biaozhi2_main_09_normal, while a reward of 0 or less picks biaozhi_main_08_normal.
            holder.bounceImage.setImageResource(R.mipmap.biaozhi2_main_09_normal);
        } else {
            holder.bounceImage.setImageResource(R.mipmap.biaozhi_main_08_normal);
        }
        //收藏
        if (shequTopicBean.isCollect == 1) {
            // isCollect is compared with exactly 1, so 0 or any other value leaves the box
            // unchecked. The explicit false stops a reused holder from showing the previous item's
            // state.
            holder.userRelatetopicShoucang.setChecked(true);
        } else {
            holder.userRelatetopicShoucang.setChecked(false);
        }

        //加载图片
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(shequTopicBean.coverImage))
                .apply(GLideRequestOptionFactory.getDefaultPicRect(context)).into(holder.userRelatetopicImage);
        // Both image loads pass the path through ImageUrlGenerator.getFullImageUrl and apply
        // GLideRequestOptionFactory defaults. Loading into the same ImageView replaces the earlier
        // Glide request, so a reused row ends up showing the new item's image.
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(shequTopicBean.user.userIcon))
                .apply(GLideRequestOptionFactory.getDefaultUserIcon(context)).into(holder.userRelatetopicHead);

        //设置监听器
        holder.main.setOnClickListener(new OnItemViewClickListener(position));
        // New listeners are made on every bind so they carry the current position. The row and the
        // checkbox both report clicks through an OnItemViewClickListener holding that same
        // position.
        holder.userRelatetopicShoucang.setOnClickListener(new OnItemViewClickListener(position));

    }

    /**
     * Declared static, so it holds no reference to the adapter. Its fields are package-private
     * because the binder class assigns them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.user_relatetopic_image)
        ImageView userRelatetopicImage;
        @Bind(R.id.bounce_image)
        ImageView bounceImage;
        @Bind(R.id.user_relatetopic_title)
        TextView userRelatetopicTitle;
        @Bind(R.id.user_relatetopic_content)
        TextView userRelatetopicContent;
        @Bind(R.id.user_relatetopic_liulanliang)
        TextView userRelatetopicLiulanliang;
        @Bind(R.id.user_relatetopic_pinglunliang)
        TextView userRelatetopicPinglunliang;
        @Bind(R.id.user_relatetopic_zhuanfaliang)
        TextView userRelatetopicZhuanfaliang;
        @Bind(R.id.user_relatetopic_shoucang)
        CheckBox userRelatetopicShoucang;
        @Bind(R.id.main)
        LinearLayout main;
        @Bind(R.id.user_relatetopic_head)
        RoundedImageView userRelatetopicHead;
        @Bind(R.id.user_relatetopic_username)
        TextView userRelatetopicUsername;
        @Bind(R.id.user_relatetopic_zhiyeAndShenfen)
        TextView userRelatetopicZhiyeAndShenfen;
        @Bind(R.id.user_relatetopic_anxinandwenzhang)
        TextView userRelatetopicAnxinandwenzhang;

        ViewHolder(View view) {
            super(view);
            // Looks up RelateTopicAdapter$ViewHolder$$ViewBinder and fills the fields above from
            // view. This must finish before onBindViewHolder reads any field.
            ButterKnife.bind(this, view);
        }
    }


}
