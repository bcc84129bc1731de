/*
 * Shows goods beans as rows in one of two modes. In plain mode, a row tap reports its position. In
 * select mode, each row shows a checkbox that tracks membership in a selection list supplied from
 * outside and capped at six entries. That list holds the selection state, not the holders, so
 * every bind resets the checkbox and rechecks it by matching goodsId. In select mode an image tap
 * toggles the checkbox, whose change listener adds or removes the bean, and only then is
 * onItemViewClick told. The cover load also feeds a palette callback that is given the title
 * label.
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
import com.github.florent37.glidepalette.GlidePalette;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.common.ZMGLidePaletteCallBack;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.ZLog;

import java.util.List;

public class GoodsAdapter extends BaseRecyclerViewAdapter<GoodsAdapter.ViewHolder, YijiangGoodsBean> {
    public static final int MODE_NONE = 0;
    /**
     * Before binding in MODE_SELECT, setJustSelectedGoods must have been called, because
     * select-mode binding iterates that list without a null check.
     */
    public static final int MODE_SELECT = 1;

    /**
     * Upper bound on the selection list's size, checked only when an unchecked row is tapped.
     */
    private final int MAX_SELECTED_COUNT = 6;
    /**
     * Kept by reference and modified in place by the checkbox listener, so whoever passed it sees
     * each add and removal.
     */
    private List<YijiangGoodsBean> justSelectedGoods;

    /**
     * Stays 0, MODE_NONE, when the one-argument constructor is used.
     */
    private int mode;

    public GoodsAdapter(Context context) {
        super(context);
    }

    public GoodsAdapter(Context context, int mode) {
        this(context);
        this.mode = mode;
    }

    public void setJustSelectedGoods(List<YijiangGoodsBean> selectedGoods) {
        this.justSelectedGoods = selectedGoods;
    }

    /**
     * The mode is read only in onBindViewHolder, so a change affects rows bound afterwards; rows
     * already shown keep their visibility and listeners until rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fenlei_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ZLog.d("onBindViewHolder");
        final YijiangGoodsBean goods = items.get(position);

        if (mode == MODE_SELECT) {
            holder.goodsSelect.setVisibility(View.VISIBLE);
            // The old listener is removed before setChecked; otherwise resetting a recycled
            // checkbox would fire the previous row's listener and add or remove that row's bean.
            holder.goodsSelect.setOnCheckedChangeListener(null);
            holder.goodsSelect.setChecked(false);
            // Matching is by goodsId rather than object identity, so a bean that is a different
            // object with the same id still shows as selected.
            for (YijiangGoodsBean bean : justSelectedGoods) {
                if (goods.goodsId == bean.goodsId) {
                    holder.goodsSelect.setChecked(true);
                    break;
                }
            }
        } else {
            holder.goodsSelect.setVisibility(View.GONE);
        }

        holder.goodsName.setText(goods.title);
        holder.goodsPrice.setText(context.getString(R.string.wodedingdan_goodsprice, String.format("%.2f", goods.price)));
        holder.goodsSales.setText(context.getString(R.string.jiading_goods_hot, goods.saleNum));
        // The title label starts hidden on each bind and is handed to the palette callback below.
        holder.goodsTitle.setVisibility(View.GONE);
        ZMGLidePaletteCallBack callBack = new ZMGLidePaletteCallBack(holder.goodsTitle);
        callBack.setTextColorViews(holder.goodsTitle);
        // The full-size cover URL is used both for the image load and as the key given to
        // GlidePalette.
        Glide.with(context)
                .load(ImageUrlGenerator.getFullImageUrl(goods.coverImage))
                .apply(GLideRequestOptionFactory.getDefaultPicRect(context))
                .listener(GlidePalette.with(ImageUrlGenerator.getFullImageUrl(goods.coverImage))
                        .intoCallBack(callBack))
                .into(holder.goodsImage);

        if (mode == MODE_SELECT) {
            // In select mode the tap target is the image, not the row's main view.
            holder.goodsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is checked before toggling. Once MAX_SELECTED_COUNT goods are
                    // held, a tap on an unchecked item only shows the toast.
                    if (holder.goodsSelect.isChecked() || justSelectedGoods.size() < MAX_SELECTED_COUNT) {
                        // toggle fires the checked-change listener synchronously, so the list is
                        // already updated when onItemViewClick runs; e.g. with five selected,
                        // tapping an unchecked item makes six, and the next tap on an unchecked
                        // item only shows the toast.
                        holder.goodsSelect.toggle();
                        if (onItemViewClick != null) {
                            onItemViewClick.onItemViewClick(holder.goodsSelect, position);
                        }
                    } else {
                        Toast.makeText(context, "最多只能推荐" + MAX_SELECTED_COUNT + "件商品", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Set only after the setChecked calls above, so restoring state during bind never
            // changes the list.
            holder.goodsSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // CompoundButton calls this only on an actual state change, so an add follows
                    // an unchecked-to-checked flip and a removal follows the reverse.
                    if (isChecked) {
                        justSelectedGoods.add(goods);
                    } else {
                        // Removal matches by goodsId and breaks right after removing, which stops
                        // the for-each loop before it advances over the modified list; only the
                        // first match is removed.
                        for (YijiangGoodsBean removed : justSelectedGoods) {
                            if (removed.goodsId == goods.goodsId) {
                                justSelectedGoods.remove(removed);
                                break;
                            }
                        }
                    }
                }
            });
        } else {
            // Plain mode reports the tapped row view and the position captured at this bind.
            holder.main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.onItemViewClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        ZLog.d("onViewRecycled");
        super.onViewRecycled(holder);
    }

    /**
     * Every bound field is required, so the item_fenlei_goods layout inflated above has to contain
     * the title and checkbox ids as well.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_image)
        ImageView goodsImage;

        @Bind(R.id.goods_title)
        TextView goodsTitle;

        @Bind(R.id.goods_name)
        TextView goodsName;

        @Bind(R.id.goods_price)
        TextView goodsPrice;

        @Bind(R.id.goods_sales)
        TextView goodsSales;

        @Bind(R.id.goods_select)
        CheckBox goodsSelect;

        @Bind(R.id.main)
        View main;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
