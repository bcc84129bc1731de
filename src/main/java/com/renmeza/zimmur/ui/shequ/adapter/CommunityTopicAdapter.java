/*
 * Shows each PictureBean of a topic as an image with an HTML caption. Glide loads the picture
 * through a listener. When the picture is linked to goods (goodsId not 0), the listener places a
 * LabelView with the goods title, price and content at a point set by the xPrecent and yPrecent
 * fractions of the drawable's bounds. For such pictures, tapping the image opens a detail page
 * chosen by typeFlag, with the goodsId passed as an extra. Pictures without goods get their click
 * listener cleared.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telleren.androidlabelview.ImageLabelView;
import com.telleren.androidlabelview.LabelView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.PictureBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.ui.jiading.JiadingDetailsPage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class CommunityTopicAdapter extends BaseRecyclerViewAdapter<CommunityTopicAdapter.ViewHolder, PictureBean> {

    public CommunityTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_community_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PictureBean pic = items.get(position);
        // fileid is turned into a String with + "" before being passed to ImageUrlGenerator.
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(pic.fileInfo.fileid + ""))
                .apply(GLideRequestOptionFactory.getRealRealPicture(context))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.images.setImageDrawable(resource);
                        // The label's spot is computed from the drawable's bounds, not from the
                        // view's size.
                        Rect mBound = holder.images.getDrawable().getBounds();
                        LabelView labelView;
                        if (pic.goodsId != 0) {

                            //把商品的标号显示到图片上
                            labelView = new LabelView.Builder(context)
                                    .setTexts(pic.goods.title, pic.goods.price + " 元", pic.goods.content)
                                    .setStyle(1)
                                    .create();
                            // For example, bounds 600 wide and 400 high with xPrecent 0.5 and
                            // yPrecent 0.25 put the label at (300, 100). The int cast drops any
                            // fraction.
                            int drawableHeight = mBound.height();
                            int drawableWidth = mBound.width();
                            // With a height of 0 the label is skipped, and the image is still
                            // shown.
                            if (drawableHeight == 0) {
                                return false;
                            }

                            holder.images.addLabel((int) (drawableWidth * pic.xPrecent), (int) (drawableHeight * pic.yPrecent), labelView);
                        }
                        return false;
                    }
                })
                .into(holder.images);
        if ( pic.goodsId != 0) {
            // typeFlag and goodsId are copied at bind time, so the click uses the values of the
            // picture this row showed then.
            final long goodsId = pic.goodsId;
            final int typeFlag = pic.typeFlag;
            holder.images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = null;
                    Bundle bundle = new Bundle();
                    bundle.putLong("goodsId", goodsId);
                    // typeFlag 1 opens NewWebPage (goods H5 page) and typeFlag 2 opens JiadingDetailsPage.
                    if (1 == typeFlag) {
                        intent = new Intent(context, NewWebPage.class);
                    } else if (2 == typeFlag) {
                        intent = new Intent(context, JiadingDetailsPage.class);
                    }
                    // unknown type flags have no detail page
                    if (intent == null) {
                        return;
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {
            // Clearing the listener stops a recycled holder from a goods picture from opening that
            // goods page.
            holder.images.setOnClickListener(null);
        }
        // memo is read as HTML, so its markup is rendered instead of being shown as text.
        holder.memo.setText(Html.fromHtml(pic.memo));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.community_topic_memo)
        TextView memo;
        @Bind(R.id.community_topic_picture)
        ImageLabelView images;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
