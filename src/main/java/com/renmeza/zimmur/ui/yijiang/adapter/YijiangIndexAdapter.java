/*
 * Lists designers in a RecyclerView. Each row shows the designer's avatar, name, style tags,
 * follower and goods counts, a follow toggle and a horizontal strip of that designer's goods.
 * onBindViewHolder fills the fixed views from bean.designerUser and rebuilds the strip from
 * bean.goodsList through makeView. Taps on the row body, avatar, toggle or a goods cell all reach
 * the same callback with the row position. The receiver tells them apart by the view passed and
 * its tag: userId on the toggle, goodsId on a goods cell.
 */
package com.renmeza.zimmur.ui.yijiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.YijiangBean;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.ZLog;

public class YijiangIndexAdapter extends BaseRecyclerViewAdapter<YijiangIndexAdapter.ViewHolder, YijiangBean> {


    public YijiangIndexAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yijiang_usergoods, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        YijiangBean bean = items.get(position);
        // The sales count and occupation views are hidden on every bind even though their text is
        // still set below.
        holder.yijiangSalescount.setVisibility(View.GONE);

        holder.yijiangZhiye.setVisibility(View.GONE);

        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(bean.designerUser.userIcon))
                .apply(GLideRequestOptionFactory.getDefaultUserIcon(context))
                .into(holder.yijiangHead);
        holder.yijiangZhiye.setText(bean.designerUser.occupation);
        holder.yijiangUsername.setText(bean.designerUser.nickName);

        // Each value is formatted into a string resource and parsed with Html.fromHtml, so markup
        // in the resource can style parts of the text.
        holder.yijiangTags.setText(Html.fromHtml(context.getString(R.string.shequ_item_tags, bean.designerUser.tags)));
        holder.yijiangGuanzhucount.setText(Html.fromHtml(context.getString(R.string.shequ_item_guanzhucount, bean.designerUser.followNum)));
        holder.yijiangSalescount.setText(Html.fromHtml(context.getString(R.string.shequ_item_salescount, bean.designerUser.saleNum)));
        holder.yijiangGoodsnum.setText(Html.fromHtml(context.getString(R.string.shequ_item_zhixingkuan, bean.designerUser.goodsNum)));
        // The old listener is detached first because this holder may be recycled: setChecked below
        // would otherwise fire the previous row's listener and report a follow change for the
        // wrong position.
        holder.yijiangGuanzhu.setOnCheckedChangeListener(null);
        // Only an isConcern equal to 1 counts as followed; any other value shows the unfollowed
        // text and state.
        if (bean.designerUser.isConcern == 1) {
            holder.yijiangGuanzhu.setText("已关注");
            holder.yijiangGuanzhu.setChecked(true);// 设置关注的状态
        }
        else {
            holder.yijiangGuanzhu.setText("+关注");
            holder.yijiangGuanzhu.setChecked(false);// 设置未关注的状态
        }
        /**
         * 因为是动态添加的商品，所以每次都要把以前的商品清空
         */
        holder.yijiangGoodLayout.removeAllViews();
        // HorizontalScrollView accepts a single direct child, so the goods cells go into one
        // horizontal LinearLayout that becomes that child. An empty goodsList leaves the scroller
        // empty after the clear above.
        if (bean.goodsList.size() > 0) {
            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(params);
            for (int i = 0; i < bean.goodsList.size(); i++) {
                linearLayout.addView(makeView(bean.goodsList.get(i), position));
            }
            // The id is the row position plus the designer's userId; for example, position 2 and
            // userId 40 give 42.
            linearLayout.setId((int) (position + bean.designerUser.userId));
            holder.yijiangGoodLayout.addView(linearLayout);
        }

        holder.yijiangMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);
                }
            }
        });
        holder.yijiangHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);
                }
            }
        });


        // The userId tag lets the callback know which designer to follow or unfollow.
        holder.yijiangGuanzhu.setTag(bean.designerUser.userId);
        holder.yijiangGuanzhu.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The label is switched here, on the user's change, before the callback is told;
                // the callback receives the CheckBox itself as the view.
                if (isChecked) {
                    holder.yijiangGuanzhu.setText("已关注");
                }
                else {
                    holder.yijiangGuanzhu.setText("+关注");
                }
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(buttonView, position);
                }
            }
        });
        ZLog.d("getView");
    }


    /**
     * 动态加入商品
     */
    private View makeView(YijiangGoodsBean goodsBean, final int position) {
        // Inflated without a parent, so the root's layout_ attributes are not applied and the cell
        // gets LinearLayout's default params when added to the strip.
        View view = LayoutInflater.from(context).inflate(R.layout.item_yijiang_goods, null);
        ImageView goodImageView = (ImageView) view.findViewById(R.id.goods_image);
        TextView goodPriceView = (TextView) view.findViewById(R.id.goods_price);
        TextView goodSalesView = (TextView) view.findViewById(R.id.goods_sales);

        // The cover is requested as a 325 by 325 thumbnail URL, and Glide is told to decode at
        // that same size.
        Glide.with(context)
                .load(ImageUrlGenerator.getCustomerThumbsUrl(goodsBean.coverImage, 325, 325))
                .apply(GLideRequestOptionFactory.getDefaultPicRect(context).override(325, 325))
                .into(goodImageView);

        goodPriceView.setText(Html.fromHtml(context.getString(R.string.shequ_item_money, goodsBean.price + "")));

        // The goodsId tag lets the shared callback tell which goods cell was tapped, since
        // position only identifies the row.
        view.setTag(goodsBean.goodsId);// 把商品id绑定
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);
                }
            }
        });
        goodSalesView.setText("销量：" + goodsBean.saleNum);// 销量
        return view;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.yijiang_head)
        RoundedImageView yijiangHead;//头像

        @Bind(R.id.yijiang_zhiye)
        TextView yijiangZhiye;// 职业

        @Bind(R.id.yijiang_username)
        TextView yijiangUsername;// 用户名

        @Bind(R.id.yijiang_tags)
        TextView yijiangTags;// 风格标签

        @Bind(R.id.yijiang_guanzhucount)
        TextView yijiangGuanzhucount;// 关注数


        @Bind(R.id.yijiang_salescount)
        TextView yijiangSalescount;
        @Bind(R.id.yijiang_goodsnum)
        TextView yijiangGoodsnum;// 在售款
        @Bind(R.id.yijiang_guanzhu)
        CheckBox yijiangGuanzhu;//关注


        @Bind(R.id.yijiang_main)
        RelativeLayout yijiangMain;//主要部分


        @Bind(R.id.yijiang_goodLayout)
        HorizontalScrollView yijiangGoodLayout;//动态商品布局

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
