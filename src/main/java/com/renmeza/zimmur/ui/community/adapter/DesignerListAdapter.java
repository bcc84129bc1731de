/*
 * Lists Designer items, each row showing an avatar, a nickname and a follow button whose look
 * depends on whether the designer is already followed. It builds on BaseRecyclerViewAdapter,
 * reading the context and items that class supplies. onCreateViewHolder inflates one row layout
 * for every view type. onBindViewHolder loads the avatar with Glide and sets the name and the
 * follow state. Clicks on the row background and on the follow button are both forwarded through
 * OnItemViewClickListener instances carrying the row position.
 */
package com.renmeza.zimmur.ui.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.shequ.Designer;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class DesignerListAdapter extends BaseRecyclerViewAdapter<DesignerListAdapter.ViewHolder, Designer> {

    public DesignerListAdapter(Context context) {
        super(context);
    }

    @Override
    public DesignerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.newitem_designer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DesignerListAdapter.ViewHolder holder, final int position) {
        Designer designer = items.get(position);

        Glide.with(context)
                .load(ImageUrlGenerator.getFullImageUrl(designer.userIcon))
                .apply(GLideRequestOptionFactory.getDefaultUserIcon(context))
                .into(holder.mRvHead);

        holder.mTvName.setText(designer.nickName);
        // Only isConcern 1 counts as followed. Text, text color and background are all set in both
        // branches, so a reused row never keeps the other state's styling.
        if (designer.isConcern == 1) {// 已关注
            holder.mTvFollow.setText("已关注");
            holder.mTvFollow.setTextColor(context.getResources().getColor(R.color.blacktxt));
            holder.mTvFollow.setBackground(context.getResources().getDrawable(R.drawable.frame_e5_360px));
        } else {
            holder.mTvFollow.setTextColor(context.getResources().getColor(R.color.ff3a));
            holder.mTvFollow.setBackground(context.getResources().getDrawable(R.drawable.frame_ff3a_360px));
            holder.mTvFollow.setText("+ 关注");
        }

        // Both listeners carry the same position, so the receiver tells a row tap from a follow
        // tap by the view it is given.
        holder.mRlBg.setOnClickListener(new OnItemViewClickListener(position));
        holder.mTvFollow.setOnClickListener(new OnItemViewClickListener(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_head)
        RoundedImageView mRvHead;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_follow)
        TextView mTvFollow;
        @Bind(R.id.rl_bg)
        RelativeLayout mRlBg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
