/*
 * Shows a list of topic cards from ShequTopicBean items kept by the BaseRecyclerViewAdapter base
 * class. Each row is inflated once, its views are bound through ButterKnife in the holder, and
 * then every bind fills in the title, the comment and browse counts and the cover image. Clicks on
 * the image are passed on to the inherited onItemViewClick listener along with the row position.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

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
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.shequ.ShequTopicBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class TopicPersonAdapter extends BaseRecyclerViewAdapter<TopicPersonAdapter.ViewHolder,ShequTopicBean> {

    public TopicPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the row the parent's layout params without
        // adding it twice.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shequ_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Items and context are inherited from the base adapter.
        final ShequTopicBean shequEntity = items.get(position);
        holder.topicPersonTitle.setText(shequEntity.title);
        // The numbers are turned into text by appending "": commentNum goes to the pingluncount
        // view and browserNum to the zancount view.
        holder.topicPersonPingluncount.setText(shequEntity.commentNum + "");
        holder.topicPersonZancount.setText(shequEntity.browserNum +"");
        Glide.with(context)
                .load(ImageUrlGenerator.getFullImageUrl(shequEntity.coverImage))
                .apply(GLideRequestOptionFactory.getDefaultPicKuan(context))
                .into(holder.topicPersonImage);
        // The position is fixed at bind time. The listener is checked for null at click time, so
        // one set after binding still receives clicks.
        holder.topicPersonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemViewClick!=null){
                       onItemViewClick.onItemViewClick(holder.topicPersonImage,position);
                }
            }
        });
    }




    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.topic_person_image)
        ImageView topicPersonImage;
        @Bind(R.id.topic_person_title)
        TextView topicPersonTitle;
        @Bind(R.id.topic_person_zancount)
        TextView topicPersonZancount;
        @Bind(R.id.topic_person_pingluncount)
        TextView topicPersonPingluncount;
        @Bind(R.id.topic_person_palettebackground)
        LinearLayout topicPersonPalettebackground;
        @Bind(R.id.topic_person_zanIcon)
        ImageView topicPersonZanIcon;
        @Bind(R.id.topic_person_pinglunIcon)
        ImageView topicPersonPinglunIcon;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
