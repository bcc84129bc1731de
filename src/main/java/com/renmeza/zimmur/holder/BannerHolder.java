/*
 * Binds one banner image to each page of a ConvenientBanner carousel and, on tap, opens a screen
 * chosen by the banner's adType and dataId. createView inflates the ImageView. The four-argument
 * UpdateUI loads the image through Glide and installs a click listener. The listener sets the
 * Intent's extras and target class in two passes and starts the Intent only if some activity
 * resolves it.
 */
package com.renmeza.zimmur.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.ui.common.BrowserPage;
import com.renmeza.zimmur.ui.jiading.JiadingDetailsPage;
import com.renmeza.zimmur.ui.organization.OrganizationDetailPage;
import com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.shequ.ShowPhotosActivity;
import com.renmeza.zimmur.ui.yijiang.PersonDesignPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.ZLog;
import com.tencent.open.utils.Global;

import java.io.Serializable;
import java.util.List;

/**
 * 首页banner
 */
public class BannerHolder implements Holder<BannerBean> {
    /**
     * Stored by createView, but the click handler uses the context passed to UpdateUI instead.
     */
    Context context;
    private ImageView imageView;
    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        this.context=context;
        // Inflated against the parent for its layout params but not attached to it; the returned
        // view is what this page displays.
        imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.pager_imageview, viewGroup, false);
        return imageView;
    }
    @Override
    public void UpdateUI(final Context context, final int position, final BannerBean data, final List<BannerBean> datas) {

        Glide.with(context)
                .load(ImageUrlGenerator.getFullImageUrl(data.image))
                .apply(GLideRequestOptionFactory.getDefaultPicKuan(context))
                .into(imageView);

        // A new listener replaces the old one on each bind, so it sees the current position, data
        // and list.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                // In every matched type, a non-empty dataId is parsed as a long, and a non-numeric
                // value throws NumberFormatException inside onClick. An adType that matches none
                // of the types leaves the intent with no class.
                if (!TextUtils.isEmpty(data.dataId)) {
                    if(Zimmur.Content.BannerType.MAKE.equals(data.adType)){
                        bundle.putLong("goodsId", Long.parseLong(data.dataId));
                        intent.setClass(context, NewWebPage.class);
                        intent.putExtras(bundle);
                    }
                    else if(Zimmur.Content.BannerType.HOME.equals(data.adType)){
                        bundle.putLong("goodsId", Long.parseLong(data.dataId));
                        intent.setClass(context, JiadingDetailsPage.class);
                        intent.putExtras(bundle);
                    }
                    else if(Zimmur.Content.BannerType.DESIGNER.equals(data.adType)){
                        bundle.putLong("userId", Long.parseLong(data.dataId));
                        intent.setClass(context, PersonDesignPage.class);
                        intent.putExtras(bundle);
                    }
                    else if(Zimmur.Content.BannerType.TOPIC.equals(data.adType)){

                        bundle.putLong("topicId", Long.parseLong(data.dataId));
                        intent.setClass(context, CommunityTopicDetailsPage.class);
                        intent.putExtras(bundle);
                    }else if(Zimmur.Content.BannerType.ORGANIZATION.equals(data.adType)){
                        bundle.putLong("goodsId",Long.parseLong(data.dataId));
                        // Unlike the other branches, this one resolves the target class against
                        // Global.getContext() rather than the bound context.
                        intent.setClass(Global.getContext(), OrganizationDetailPage.class);
                        intent.putExtras(bundle);
                    }
                }else {
                    // With no dataId, a tap opens the photo viewer over the whole banner list,
                    // starting at the tapped position.
                    bundle.putSerializable("photos",(Serializable)datas);
                    intent.putExtras(bundle);
                    intent.putExtra("position", position);
                    intent.setClass(context,ShowPhotosActivity.class);
                }
                // Runs after the first pass and overrides it. For example, with adType url, an
                // empty dataId and a non-empty url, BrowserPage replaces the photo-viewer class
                // set above, while the photos extra stays in the intent.
                if(Zimmur.Content.BannerType.URL.equals(data.adType)&& !TextUtils.isEmpty(data.url)){
                    bundle.putString("url",data.url);
                    bundle.putInt("position", position);
                    intent.setClass(context, BrowserPage.class);
                    intent.putExtras(bundle);
                }
                // An intent that never got a class, such as an unknown adType with a dataId,
                // resolves to null, and the tap does nothing.
                if (intent.resolveActivity(context.getPackageManager()) != null)
                {
                    context.startActivity(intent);
                    ZLog.d("");
                }
            }
        });
    }

    /**
     * Left empty; all binding happens in the four-argument overload.
     */
    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {

    }
}
