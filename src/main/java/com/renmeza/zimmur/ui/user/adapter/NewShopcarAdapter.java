/*
 * Shows shopping-cart items as RecyclerView rows: onCreateViewHolder inflates a row whose
 * ViewHolder binds its views once, and onBindViewHolder then fills that holder from the GoodDetail
 * at the given position in the inherited items list. Integer flags on the item choose the check
 * icon, whether the normal or the edit panel is shown, and the in-stock or presale look of the
 * price, labels and buttons. Each clickable view gets a fresh OnItemViewClickListener built with
 * the bound position.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.shopcar.GoodDetail;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class NewShopcarAdapter extends BaseRecyclerViewAdapter<NewShopcarAdapter.ViewHolder,GoodDetail> {



    public NewShopcarAdapter(Context context) {
        super(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the parent's layout params while
        // leaving it to RecyclerView to add the row; attaching here would add it twice.
        View view = LayoutInflater.from(context).inflate(R.layout.newitem_shopcar,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GoodDetail goodDetail = items.get(position);
        // Each flag below sets its views in both branches, because holders are reused across
        // positions and a branch that skipped a view would leave the previous item's state on it.
        // Any nonzero isSelect counts as selected.
        if(goodDetail.isSelect==0){
            Drawable icNormal = context.getResources().getDrawable(R.mipmap.ic_check_normal);
            holder.mIvSelect.setImageDrawable(icNormal);
        }else {
            Drawable icNormal = context.getResources().getDrawable(R.mipmap.ic_check_click);
            holder.mIvSelect.setImageDrawable(icNormal);
        }
        // isEdit picks which of the two panels is visible; the other is set to GONE so it takes no
        // space.
        if(goodDetail.isEdit==0){
            holder.mRlEdit.setVisibility(View.GONE);
            holder.mRlNormal.setVisibility(View.VISIBLE);
        }else {
            holder.mRlEdit.setVisibility(View.VISIBLE);
            holder.mRlNormal.setVisibility(View.GONE);
        }

        Glide.with(context).load(ImageUrlGenerator.getHThumbsUrl(goodDetail.coverImage, 180)).apply(GLideRequestOptionFactory.getDefaultPicKuan(context)).into(holder.mIvImage);
        holder.mTvName.setText(goodDetail.title);

        // For sizeName M, colorName red and quantity 2 this shows the size label then M, the
        // colour label then red, and the quantity label then 2, with three spaces between the
        // pairs.
        holder.mTvSize.setText("尺码 "+ goodDetail.sizeName +"   颜色 "+ goodDetail.colorName +"   数量"+goodDetail.quantity);
        // The standard price view is hidden for every item, whatever its flags.
        holder.mTvStandardprice.setVisibility(View.GONE);
        holder.mTvEtnum.setText("数量 "+goodDetail.quantity);
        holder.mTvEtsize.setText(goodDetail.colorName+" ; "+ goodDetail.sizeName);
        //按钮变换
        if(goodDetail.prepayStatus == 0){
            // prepayStatus 0 gives the in-stock labels with the regular price in blacktxt; any
            // other value shows the presale labels, prepayPrice in maincolor and the prepay tags.
            // The two button backgrounds are swapped between the branches.
            holder.mTvWill.setBackground(context.getResources().getDrawable(R.drawable.frame_txt9_5px));
            holder.mTvNow.setBackground(context.getResources().getDrawable(R.drawable.frame_blacktxt_5px));
            holder.mTvNow.setText("现货");
            holder.mTvType.setText("现货");
            holder.mTvPrice.setText("￥"+goodDetail.price);
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.blacktxt));
            holder.mTvMsg.setText("");
        }else {
            holder.mTvWill.setBackground(context.getResources().getDrawable(R.drawable.frame_blacktxt_5px));
            holder.mTvNow.setBackground(context.getResources().getDrawable(R.drawable.frame_txt9_5px));
            holder.mTvNow.setText("预售");
            holder.mTvType.setText("预售");
            holder.mTvPrice.setText("￥"+goodDetail.prepayPrice);
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.maincolor));
            holder.mTvMsg.setText(goodDetail.prepayTags);
        }
        // Runs after the prepayStatus block and overrides part of it: isPrepay 0 replaces the
        // tv_will background, greys its text and clears the message even when prepayStatus chose
        // presale. For example prepayStatus 1 with isPrepay 0 still shows prepayPrice in
        // maincolor, but with an empty message.
        if(goodDetail.isPrepay == 0) {
            holder.mTvWill.setBackground(context.getResources().getDrawable(R.drawable.frame_11_5px));
            holder.mTvWill.setTextColor(context.getResources().getColor(R.color.txt_9));
            holder.mTvMsg.setText("");
        }else {
            // Restores the text colours captured from the layout, undoing the grey a previous
            // isPrepay 0 item may have left on this reused holder; the background set in the block
            // above is kept.
            holder.mTvWill.setTextColor(holder.mWillTextColors);
            holder.mTvMsg.setText(goodDetail.prepayTags);
        }

        // Listeners are replaced on every bind, each holding the position of this bind.
        holder.mIvImage.setOnClickListener(new OnItemViewClickListener(position));
        holder.mIvSelect.setOnClickListener(new OnItemViewClickListener(position));
        holder.mTvEtnum.setOnClickListener(new OnItemViewClickListener(position));
        holder.mTvEtsize.setOnClickListener(new OnItemViewClickListener(position));
        holder.mTvNow.setOnClickListener(new OnItemViewClickListener(position));
        holder.mTvWill.setOnClickListener(new OnItemViewClickListener(position));
        holder.mRlBg.setOnClickListener(new OnItemViewClickListener(position));

    }



    /**
     * Holds the row's views, filled by ButterKnife.bind through the matching binder class; the
     * fields are package-private because that binder assigns them directly.
     */
    static  class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_select)
        ImageView mIvSelect;
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_size)
        TextView mTvSize;
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.rl_normal)
        RelativeLayout mRlNormal;
        @Bind(R.id.tv_etnum)
        TextView mTvEtnum;
        @Bind(R.id.tv_etsize)
        TextView mTvEtsize;
        @Bind(R.id.tv_will)
        TextView mTvWill;
        @Bind(R.id.tv_now)
        TextView mTvNow;
        @Bind(R.id.tv_msg)
        TextView mTvMsg;
        @Bind(R.id.rl_edit)
        RelativeLayout mRlEdit;
        @Bind(R.id.tv_standardprice)
        TextView mTvStandardprice;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.rl_bg)
        RelativeLayout mRlBg;
        /**
         * The text colours of tv_will as inflated, kept so they can be restored after a grey
         * override.
         */
        ColorStateList mWillTextColors;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read right after binding and before any bind sets a colour, so it captures the
            // layout's own colours rather than those of an earlier item.
            mWillTextColors = mTvWill.getTextColors();
        }
    }

}
