/*
 * Shows goods as rows with image, title, price, sale number and a checkbox, and lets the user pick
 * up to six of them. The selection lives in justSelectedGoods, a list the caller hands in and this
 * adapter edits in place. Each bind restores the checkbox from that list, and the checkbox
 * listener adds or removes the row's goods. A tap on the image toggles the checkbox and then
 * reports the tap through onItemViewClick.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

import java.util.List;

/**
 * 推荐商品选择列表adapter
 */

public class SelectGoodsAdapter extends BaseRecyclerViewAdapter<SelectGoodsAdapter.ViewHolder, YijiangGoodsBean> {

    /**
     * Upper bound on the size of justSelectedGoods. The image click checks it before it selects
     * anything.
     */
    private final int MAX_SELECTED_COUNT = 6;//商品推荐最多选择6件
    /**
     * Caller-owned list of picked goods, matched by goodsId. It must be set before the first bind,
     * since onBindViewHolder iterates it.
     */
    private List<YijiangGoodsBean> justSelectedGoods;

    public void setJustSelectedGoods(List<YijiangGoodsBean> justSelectedGoods) {
        this.justSelectedGoods = justSelectedGoods;
    }

    public SelectGoodsAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_goods, parent, false);
        return new SelectGoodsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final YijiangGoodsBean goods = items.get(position);
        //是否选择了该商品
        holder.goodsSelect.setVisibility(View.VISIBLE);
        //复用的holder先清除旧监听和选中状态
        holder.goodsSelect.setOnCheckedChangeListener(null);
        holder.goodsSelect.setChecked(false);
        // Restores the checked state by goodsId. This runs while no listener is set, so it doesn't
        // touch justSelectedGoods.
        for (YijiangGoodsBean item : justSelectedGoods) {
            if (goods.goodsId == item.goodsId) {
                holder.goodsSelect.setChecked(true);
                break;
            }
        }

        holder.goodsName.setText(goods.title);
        // %.2f gives two decimals in the default locale, e.g. a price of 12.5 becomes "12.50"
        // before it goes into the string resource.
        holder.goodsPrice.setText(context.getString(R.string.wodedingdan_goodsprice, String.format("%.2f", goods.price)));
        holder.goodsSales.setText(context.getString(R.string.jiading_goods_hot, goods.saleNum));
        Glide.with(context)
                .load(ImageUrlGenerator.getCustomerThumbsUrl(goods.coverImage, 400, 400))
                .apply(GLideRequestOptionFactory.getDefaultPicRect(context))
                .into(holder.goodsImage);
        holder.goodsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once 6 goods are selected, a click on an unselected goods only shows the toast.
                // The box is not toggled and onItemViewClick is not called.
                if (holder.goodsSelect.isChecked() || justSelectedGoods.size() < MAX_SELECTED_COUNT) {
                    // Letting a checked row through at the limit allows deselecting: with 6
                    // selected, a checked row toggles off and the list drops to 5. toggle runs the
                    // checked-change listener at once, so justSelectedGoods is already updated
                    // when onItemViewClick is called.
                    holder.goodsSelect.toggle();
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(holder.goodsSelect, position);
                    }
                } else {
                    Toast.makeText(context, "最多只能推荐6件商品", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Installed only after the checked state is restored above, so rebinding a reused holder
        // never adds or removes goods by itself.
        holder.goodsSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // Removes the first entry with this goodsId, which may be a different bean
                    // than goods. The break stops iterating as soon as the list has changed.
                    for (YijiangGoodsBean itemBean : justSelectedGoods) {
                        if (itemBean.goodsId == goods.goodsId) {
                            justSelectedGoods.remove(itemBean);
                            break;
                        }
                    }

                } else {
                    justSelectedGoods.add(goods);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the row view, so they are set
     * before any data is bound.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.main)
        View main;

        @Bind(R.id.goods_image)
        ImageView goodsImage;

        @Bind(R.id.goods_name)
        TextView goodsName;

        @Bind(R.id.goods_price)
        TextView goodsPrice;

        @Bind(R.id.goods_sales)
        TextView goodsSales;

        @Bind(R.id.goods_select)
        CheckBox goodsSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
