/*
 * Shows one RecyclerView row per TypeIndexBean: the parent type's name and icon above a grid of
 * its child types. Rows are inflated from item_index_goodstype, and ButterKnife fills their views
 * in ViewHolder. The context and items fields come from BaseRecyclerViewAdapter. Tapping a cell in
 * a row's grid opens GoodSListPage with that child's typeName and typeId as the "type" and
 * "typeId" extras.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.TypeBean;
import com.renmeza.zimmur.bean.yijiang.TypeIndexBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.ui.index.GoodSListPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class GoodsIndexAdapter extends BaseRecyclerViewAdapter<GoodsIndexAdapter.ViewHolder, TypeIndexBean> {


    GoodsTypeGridviewAdapter mGridviewAdapter;

    public GoodsIndexAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Passing the parent with attachToRoot false applies the RecyclerView's layout params to
        // the row but leaves attaching the view to the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.item_index_goodstype, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final TypeIndexBean bean = items.get(position);

        viewHolder.mTvTitle.setText(bean.goodsType.typeName);
        // each row keeps its own copy of the child types
        final List<TypeBean> childList = new ArrayList<>(bean.childrenType);
        // A new grid adapter is set on every bind, so a recycled holder never keeps the cells of
        // the row it showed before.
        viewHolder.mGridView.setAdapter(new GoodsTypeGridviewAdapter(context,childList));
        viewHolder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                Intent intent = new Intent(context,GoodSListPage.class);
                intent.putExtra("type",childList.get(p).typeName);
                intent.putExtra("typeId",childList.get(p).typeId);
                context.startActivity(intent);
            }
        });

        // The icon path is expanded by ImageUrlGenerator.getFullImageUrl before loading. Glide
        // replaces any earlier request on the same ImageView, so a recycled row does not end up
        // showing the previous row's icon.
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(bean.goodsType.typeIcon))
                .apply(GLideRequestOptionFactory.getDefaultPicKuan(context)).into(viewHolder.mImageView);


    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_goodtitle)
        TextView mTvTitle;
        @Bind(R.id.gv_goosdtype)
        NoScrollGridView mGridView;
        @Bind(R.id.iv_image)
        ImageView mImageView;
        public ViewHolder(View view){
            super(view);
            // Fills the @Bind fields from the row view; it must run here, before onBindViewHolder
            // reads them.
            ButterKnife.bind(this,view);
        }
    }
}
