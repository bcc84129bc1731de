/*
 * Shows type beans as image-only cells, each loading the bean's full icon URL into a rounded image
 * view with the default rectangle options. Tapping a cell reports only its position to the shared
 * onItemSelected listener, without the view, unlike the goods adapters, which call
 * onItemViewClick.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.TypeBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class FenleiAdapter extends BaseRecyclerViewAdapter<FenleiAdapter.FenleiHolder, TypeBean> {

    public FenleiAdapter(Context context) {
        super(context);
    }

    @Override
    public FenleiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_index_fenlei, parent, false);
        return new FenleiHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FenleiHolder holder, final int position) {
        TypeBean typeBean = items.get(position);
        Glide.with(context)
                .load(ImageUrlGenerator.getFullImageUrl(typeBean.typeIcon))
                .apply(GLideRequestOptionFactory.getDefaultPicRect(context))
                .into(holder.background);
        // The listener is replaced on every bind, so a recycled holder reports the position of its
        // current bind. With no onItemSelected listener set, a tap does nothing.
        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelected != null) {
                    onItemSelected.onItemSelected(position);
                }
            }
        });
    }

    class FenleiHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.background)
        RoundedImageView background;

        public FenleiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
