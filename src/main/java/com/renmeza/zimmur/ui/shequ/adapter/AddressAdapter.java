/*
 * Shows a list of DizhiBean addresses, one item_address row each, in one of two modes chosen by
 * setAction. Management mode, the default, shows a checked or unchecked icon from isDefault.
 * Choose mode hides the icon and makes the whole row clickable. Every click is passed to the base
 * class's OnItemViewClickListener with the row's position. setAction only affects rows bound after
 * the call.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.shequ.DizhiBean;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;

public class AddressAdapter extends BaseRecyclerViewAdapter<AddressAdapter.ViewHolder, DizhiBean> {
    /**
     * Only 1 (choose) and 2 (management) are handled. Any other value leaves the icon as it was
     * and adds no row click.
     */
    private int action = ACTION_GUANLI;
    public static final int ACTION_CHOOSE = 1;
    public static final int ACTION_GUANLI = 2;

    public void setAction(int action) {
        this.action = action;
    }

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // items is the list held by BaseRecyclerViewAdapter.
        DizhiBean bean = items.get(position);
        holder.mTvPeople.setText(bean.contactName);
        holder.mTvPhone.setText(bean.tel);
        // The four parts are joined with no separator. For example, "A" + "B" + "C" + "D" gives
        // "ABCD". A null part appears as the text "null".
        String address = bean.province + bean.city + bean.area + bean.street;
        holder.mTvAddress.setText(address);
        if (action == ACTION_GUANLI) {
            // Only isDefault 1 shows the checked icon. Every other value shows the unchecked one.
            if (bean.isDefault == 1) {
                holder.mIvCheck.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_check_click));
            } else {
                holder.mIvCheck.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_check_normal));
            }
        } else if (action == ACTION_CHOOSE) {
            holder.mIvCheck.setVisibility(View.GONE);
            // The row body is clickable only in choose mode.
            holder.main.setOnClickListener(new OnItemViewClickListener(position));
        }
        // Listeners are replaced on each bind so that a recycled holder reports its new position,
        // not the old one.
        holder.dizhiUpdate.setOnClickListener(new OnItemViewClickListener(position));

        // The icon still gets a listener in choose mode, although it is hidden there.
        holder.mIvCheck.setOnClickListener(new OnItemViewClickListener(position));
    }

    @Override
    public void recycle() {
        super.recycle();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_check)
        ImageView mIvCheck;
        @Bind(R.id.tv_people)
        TextView mTvPeople;
        @Bind(R.id.tv_phone)
        TextView mTvPhone;
        @Bind(R.id.tv_address)
        TextView mTvAddress;
        @Bind(R.id.main)
        RelativeLayout main;
        @Bind(R.id.tv_change)
        TextView dizhiUpdate;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
