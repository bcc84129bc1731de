/*
 * Shows a list of screen items as selectable rows in a RecyclerView, with one inflated row for
 * each entry in the items list kept by BaseRecyclerViewAdapter. Each bind sets the name, attaches
 * a click listener that carries the row position, and paints the row from the item's isSelect
 * flag. A caller that changes isSelect must notify the adapter before the row repaints.
 */
package com.renmeza.zimmur.ui.good;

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
import com.renmeza.zimmur.bean.screen.screen;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;

public class ScreenParamAdapter extends BaseRecyclerViewAdapter<ScreenParamAdapter.ViewHolder,screen> {

    public ScreenParamAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView adds the row itself.
        View mView = LayoutInflater.from(this.context).inflate(R.layout.newitem_screenparam,parent,false);
        return new ViewHolder(mView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        screen item=this.items.get(position);
        holder.mTvName.setText(item.name);
        holder.mRlBg.setOnClickListener(new OnItemViewClickListener(position));
        // An isSelect of 0 means unselected, which gives a white background and removes the check
        // image from layout. Any other value shows the highlight color and the image.
        if(item.isSelect == 0){
            holder.mRlBg.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.mIvImg.setVisibility(View.GONE);
        }else{
            holder.mRlBg.setBackgroundColor(context.getResources().getColor(R.color.eb));
            holder.mIvImg.setVisibility(View.VISIBLE);
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.iv_img)
        ImageView mIvImg;
        @Bind(R.id.rl_bg)RelativeLayout mRlBg;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
