/*
 * Inflates item_cb_clotn rows and fills each one with the typeName of the ClothType at that
 * position in the base adapter's items list, using the context the base adapter holds.
 */
package com.renmeza.zimmur.ui.choosebuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.choosebuy.ClothType;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;

/**
 * One row per clothing or accessory category, showing its name. A tap on the row reports its
 * position through onItemViewClick.
 */
public class ClotnAdapter extends BaseRecyclerViewAdapter<ClotnAdapter.ViewHolder, ClothType> {

    public ClotnAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cb_clotn, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClothType bean = items.get(position);
        holder.mTvName.setText(bean.typeName);
        // A new listener is set on every bind, so a recycled row reports the position it was last
        // bound to, not an earlier one.
        holder.itemView.setOnClickListener(new OnItemViewClickListener(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;

        ViewHolder(View view) {
            super(view);
            // The name view is looked up once per holder and reused on each bind.
            mTvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
