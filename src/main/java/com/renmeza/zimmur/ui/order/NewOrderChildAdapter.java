/*
 * Displays the detail items of one order as rows inside a NewOrderAdapter row. Each bind loads the
 * cover thumbnail with Glide and sets the title, the quantity, size and colour line, and the
 * price. It also attaches a click handler that opens the goods detail page in NewWebPage. The rows
 * come from the items list inherited from BaseRecyclerViewAdapter, which the parent adapter fills
 * through addAll.
 */
package com.renmeza.zimmur.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.user.DingdanDetailsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.SharedPreferenceUtil;

public class NewOrderChildAdapter extends BaseRecyclerViewAdapter<NewOrderChildAdapter.ViewHolder, DingdanDetailsBean> {

    public NewOrderChildAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with the adapter's own context, and the parent is used only for
        // layout parameters, without attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.newitem_childorder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DingdanDetailsBean data = items.get(position);

        // The image URL comes from ImageUrlGenerator.getHThumbsUrl, called with coverImage and
        // 180. The request options come from GLideRequestOptionFactory.getDefaultPicKuan.
        Glide.with(context)
                .load(ImageUrlGenerator.getHThumbsUrl(data.coverImage, 180))
                .apply(GLideRequestOptionFactory.getDefaultPicKuan(context))
                .into(holder.mIvImage);

        holder.mTvName.setText(data.goodsTitle);
        // For example, quantity 2, size M and colour red give "数量 2   尺码 M   颜色 red", with three
        // spaces between the parts.
        holder.mTvSize.setText("数量 " + data.quantity + "   尺码 " + data.goodsSize + "   颜色 " + data.goodsColor);
        holder.mTvPrice.setText("￥" + data.price);
        // The click area is the ll_bg layout, so a tap anywhere on it opens the item's detail
        // page.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewWebPage.class);
                Bundle mBundle = new Bundle();
                // The token is read at click time, so a login after binding is picked up; "" is
                // used when no token is stored.
                mBundle.putString("url", Zimmur.Content.getGoodsDetailsPage(Long.valueOf(data.goodsId), SharedPreferenceUtil.getString("token", "")));
                // NewWebPage receives "type" 2 in the same bundle as the URL.
                mBundle.putInt("type", 2);
                intent.putExtras(mBundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * This holder is static, so it keeps no reference to the adapter. Its fields are filled by the
     * matching ViewBinder when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_size)
        TextView mTvSize;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.rl_normal)
        RelativeLayout mRlNormal;
        @Bind(R.id.ll_bg)
        LinearLayout mLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
