/*
 * Lists ChimaBean entries, showing each title and creation date in a row inflated from
 * item_chimaguanli. The row's root layout gets a click listener from the base adapter that carries
 * the row position. Taps are therefore reported through BaseRecyclerViewAdapter rather than
 * handled here.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.user.ChimaBean;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;

public class ChimaAdapter  extends BaseRecyclerViewAdapter<ChimaAdapter.ViewHolder, ChimaBean> {

    public ChimaAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.item_chimaguanli,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ChimaBean b=items.get(position);
        holder.chimaName.setText(b.title);
        holder.chimaCreatetime.setText(b.createDate);

        // A new listener is made on every bind, so the holder always carries the position from its
        // latest bind.
        holder.main.setOnClickListener(new OnItemViewClickListener(position));
    }


    static class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.chima_name)
        TextView chimaName;
        @Bind(R.id.chima_createtime)
        TextView chimaCreatetime;
        @Bind(R.id.main)
        RelativeLayout main;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
