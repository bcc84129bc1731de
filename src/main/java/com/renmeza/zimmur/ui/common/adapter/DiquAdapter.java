/*
 * A RecyclerView adapter for the region list, showing each DiquBean's name in a single TextView
 * per row. The rows come from the items list in the base adapter, and a tap on a row's text goes
 * to that adapter's item-click handling with the row position.
 */
package com.renmeza.zimmur.ui.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.other.DiquBean;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;

/**
 * 地区选择
 */
public class DiquAdapter extends BaseRecyclerViewAdapter<DiquAdapter.ViewHolder,DiquBean> {

    public DiquAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against parent but not attached, so it takes the parent's layout
        // params and RecyclerView can add it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.diqu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // items and context come from BaseRecyclerViewAdapter, and position indexes straight into
        // items.
        DiquBean bean = items.get(position);
        holder.txv.setText(bean.name);

        //布局点击事件
        holder.txv.setOnClickListener(new OnItemViewClickListener(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txv)
        TextView txv;

        ViewHolder(View view) {
            super(view);
            // Runs the generated ViewBinder, which fills txv from the row view before the holder
            // is used.
            ButterKnife.bind(this, view);
        }

    }


}
