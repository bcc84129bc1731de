/*
 * Shows ShequTopicBean items in a RecyclerView using item_shouye rows: a cover image, the author's
 * icon, the title, the author's nickName and occupation, and two counts. Images go through
 * ImageUrlGenerator.getFullImageUrl and Glide. Clicks on either the cover or the avatar go to the
 * base class's OnItemViewClickListener with the same position.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class IndexAdapter extends BaseRecyclerViewAdapter<IndexAdapter.IndexViewHolder,ShequTopicBean> {

    public IndexAdapter(Context context) {
        super(context);
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater here uses the parent's context instead of the adapter's context field.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shouye,parent,false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        final ShequTopicBean topicBean = items.get(position);

        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(topicBean.coverImage))
                .apply(GLideRequestOptionFactory.getDefaultPicKuan(context)).into(holder.image);

        // The avatar load gets no request options, so none of the factory's default settings apply
        // to it.
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(topicBean.user.userIcon))
                .into(holder.head);

        holder.title.setText(topicBean.title);
        holder.name.setText(topicBean.user.nickName);
        holder.zhiye.setText(topicBean.user.occupation);
        // Concatenating with "" turns the int into text. Passing an int straight to setText would
        // be read as a string resource id. For example, browserNum 12 shows as "12".
        holder.zan.setText(""+topicBean.browserNum);
        holder.pinglun.setText(""+topicBean.commentNum);

        // The cover and the avatar each get their own listener, but both report the same position.
        holder.image.setOnClickListener(new OnItemViewClickListener(position));
        holder.head.setOnClickListener(new OnItemViewClickListener(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class IndexViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.head)
        RoundedImageView head;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.zhiye)
        TextView zhiye;
        @Bind(R.id.linearLayout)
        LinearLayout linearLayout;
        @Bind(R.id.zan)
        TextView zan;
        @Bind(R.id.pinglun)
        TextView pinglun;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.image)
        ImageView image;

        public IndexViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
