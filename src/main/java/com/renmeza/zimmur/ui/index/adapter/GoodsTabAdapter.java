/*
 * Shows a RecyclerView of tab labels, one per TypeBean, marking the selected one. Each row is
 * inflated from item_fenleigoods_tab. The bean's choose flag picks the title color and whether the
 * line view shows. A click on the row background goes to BaseRecyclerViewAdapter's
 * OnItemViewClickListener with that position. getItemCount is not overridden here.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.TypeBean;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;

public class GoodsTabAdapter extends BaseRecyclerViewAdapter<GoodsTabAdapter.ViewHolder, TypeBean> {


    private int size;

    public GoodsTabAdapter(Context context){
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_fenleigoods_tab, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        TypeBean bean = items.get(position);
        viewHolder.mTvTitle.setText(bean.typeName);

        // choose 0 gives the normal color and a hidden line, and choose 1 gives the dark color and
        // a visible line. Any other value leaves the color and visibility the holder already had.
        if(bean.choose==0){
            viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.fenlei_tab_normal));
            // INVISIBLE rather than GONE keeps the line's space, so a row's height does not change
            // when it is selected.
            viewHolder.mView.setVisibility(View.INVISIBLE);
        }else if(bean.choose==1){
            viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.tab_drak));
            viewHolder.mView.setVisibility(View.VISIBLE);
        }

        // A new listener is made on each bind so it carries the position of the item now shown.
        viewHolder.mLlBg.setOnClickListener(new OnItemViewClickListener(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_goodtitle)
        TextView mTvTitle;
        @Bind(R.id.v_line)
        View mView;
        @Bind(R.id.ll_bg)
        LinearLayout mLlBg;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
