/*
 * Deprecated RecyclerView adapter that builds each row in code as a vertical LinearLayout, with an
 * image above a text view. Binding sets the picture's memo as the text and loads its image with
 * Glide using shared request options. When goodsId is positive, the image becomes tappable and
 * opens a detail screen chosen by typeFlag. The row's child views get the fixed ids 0 and 1 from
 * the make methods, and ViewHolder finds them by those ids, so they only need to differ within a
 * single row.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.PictureBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.ui.jiading.JiadingDetailsPage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;

@Deprecated
public class ImageTextAdapter extends BaseRecyclerViewAdapter<ImageTextAdapter.ViewHolder, PictureBean> {

    /**
     * Ids that makeTextView and makeImageView assign, and that ViewHolder uses to find the two
     * views again.
     */
    private final int CONTENT_ID = 0;
    private final int IMAGE_ID = 1;

    public ImageTextAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // The row is built without the parent, so its layout params are LinearLayout params set
        // directly rather than inflated ones.
        LinearLayout linearLayout = new LinearLayout(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ImageView ivLogo = makeImageView();

        TextView tvContent = makeTextView();

        // The order of addView decides the layout: in the vertical container the image is added
        // first, so it sits above the text.
        linearLayout.addView(ivLogo);

        linearLayout.addView(tvContent);

        return new ViewHolder(linearLayout);
    }

    private TextView makeTextView() {

        // Inflated with a null root, so the XML root's layout_ attributes are not applied; addView
        // then gives it a vertical LinearLayout's default params (match parent width, wrap content
        // height). setId replaces any id the XML sets.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.topic_text, null);
        textView.setId(CONTENT_ID);

        return textView;
    }

    private ImageView makeImageView() {
        ImageView imageView = new ImageView(context);
        imageView.setId(IMAGE_ID);
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        imageView.setLayoutParams(ivParams);
        // FIT_CENTER scales the whole image to fit inside the view's bounds while keeping its
        // aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        return imageView;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PictureBean pictureBean = items.get(position);
        holder.content.setText(pictureBean.memo);

        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(pictureBean.imageUrl)).apply(GLideRequestOptionFactory.getDefaultPicKuan(context)).into(holder.image);
        // Only a positive goodsId makes the image clickable. The else branch clears the listener,
        // so a recycled holder does not keep a listener from a row that had a goodsId.
        if (pictureBean.goodsId > 0) {
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent starts with no component. A typeFlag other than 1 or 2 leaves it
                    // without one, and the check below then skips startActivity, so the tap does
                    // nothing.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putLong("goodsId", pictureBean.goodsId);
                    // typeFlag 2 opens JiadingDetailsPage and 1 opens NewWebPage (goods H5 page). Both
                    // receive goodsId under the "goodsId" key.
                    if (pictureBean.typeFlag == 2) {
                        intent.setClass(context, JiadingDetailsPage.class);
                        intent.putExtras(bundle);
                    } else if (pictureBean.typeFlag == 1) {
                        intent.setClass(context, NewWebPage.class);
                        intent.putExtras(bundle);
                    }
                    if (intent.getComponent() != null) {
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            holder.image.setOnClickListener(null);
        }
    }

    /**
     * Resolves its views by CONTENT_ID and IMAGE_ID, so it only works on rows built by
     * onCreateViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView content;

        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);

            content = (TextView) itemView.findViewById(CONTENT_ID);
            image = (ImageView) itemView.findViewById(IMAGE_ID);
        }
    }
}
