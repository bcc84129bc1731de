/*
 * Renders goods items as grid cards. onCreateViewHolder inflates item_jiading, and the ViewHolder
 * binds its views through ButterKnife. onBindViewHolder fills those views from the
 * YijiangGoodsBean at that position in the inherited items list. Clicks on the cover image go to
 * the base adapter's item click callback with the bound position.
 */
package com.renmeza.zimmur.ui.jiading.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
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
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class JiadingIndexAdapter extends BaseRecyclerViewAdapter<JiadingIndexAdapter.ViewHolder, YijiangGoodsBean> {

    public JiadingIndexAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jiading,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        YijiangGoodsBean val = items.get(position);
        holder.jiadingGoodsHot.setText(""+val.saleNum);

        // Formats occupation, nickname and inventory count into the resource string and parses the
        // result as HTML.
        Spanned spanned = Html.fromHtml(context.getResources().getString(R.string.jiading_goods_zhiyeAndNameAndKedingzhi,val.user.occupation,val.user.nickName,val.inventoryNum));

        SpannableString  text = new SpannableString(spanned);
        // The offsets assume the rendered text starts with the occupation and one separator
        // character before the nickname. E.g. occupation length 3 and nickname length 5 give a
        // span from 4 to 9, and the nickname is enlarged to 1.2 times.
        int start = val.user.occupation.length()+1;
        int end = start+val.user.nickName.length();
        text.setSpan(new RelativeSizeSpan(1.2f),start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.jiadingGoodsZhiyeAndNameAndDingzhicount.setText(text);
        holder.jiadingGoodsTitle.setText(val.title);
        // A new listener carries this bind's position to the base adapter's click callback.
        holder.jiadingGoodsImage.setOnClickListener(new BaseRecyclerViewAdapter.OnItemViewClickListener(position));

        // Requests a 325 by 325 thumbnail of the cover image with the options from
        // GLideRequestOptionFactory.getDefaultPicRect.
        Glide.with(context)
                .load(ImageUrlGenerator.getCustomerThumbsUrl(val.coverImage,325,325))
                .apply(GLideRequestOptionFactory.getDefaultPicRect(context))
                .into(holder.jiadingGoodsImage);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.jiading_goods_image)
        ImageView jiadingGoodsImage;
        @Bind(R.id.jiading_goods_hot)
        TextView jiadingGoodsHot;
        @Bind(R.id.jiading_goods_title)
        TextView jiadingGoodsTitle;
        @Bind(R.id.jiading_goods_zhiyeAndNameAndDingzhicount)
        TextView jiadingGoodsZhiyeAndNameAndDingzhicount;
        @Bind(R.id.main)
        RelativeLayout main;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
