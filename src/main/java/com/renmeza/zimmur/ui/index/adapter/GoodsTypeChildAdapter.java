/*
 * Lists child TypeBean names in a RecyclerView using item_index_goods rows. A tap on a row's
 * background is passed to the base class's onItemViewClick with that row's position.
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

public class GoodsTypeChildAdapter extends BaseRecyclerViewAdapter<GoodsTypeChildAdapter.ViewHolder, TypeBean> {

    public GoodsTypeChildAdapter(Context context){
        super(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_index_goods, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        TypeBean bean = items.get(position);
        viewHolder.mTvName.setText(bean.typeName);

        // The anonymous listener captures the final position, which is the position at bind time.
        viewHolder.mllBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. Because it is checked at click time, a listener set
                // after the rows were bound still receives taps, and with none set the tap is
                // ignored.
                if (onItemViewClick!=null){
                    onItemViewClick.onItemViewClick(v,position);
                }
            }
        });


    }


    class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.ll_bg)
        LinearLayout mllBg;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
