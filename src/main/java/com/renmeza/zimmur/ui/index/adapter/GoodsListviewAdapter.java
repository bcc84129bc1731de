/*
 * Renders the same item_index_goodstype row for a ListView, one row per TypeIndexBean: title, icon
 * and a grid of child types. Tapping a cell opens GoodSListPage with "type" and "typeId" extras.
 * Rows are reused through convertView, and a ViewHolder is kept in the view's tag, so findViewById
 * runs only when a row is first inflated. The list given to the constructor is held as is, not
 * copied, so getCount and getView read whatever the caller has put in it.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.TypeBean;
import com.renmeza.zimmur.bean.yijiang.TypeIndexBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.ui.index.GoodSListPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class GoodsListviewAdapter extends BaseAdapter {


    /**
     * The constructor replaces this empty list with its argument, so a null argument makes
     * getCount throw.
     */
    private List<TypeIndexBean> mList = new ArrayList<>();
    private Context context;

    public GoodsListviewAdapter(Context context,List<TypeIndexBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means there is no recycled row to reuse, so a row is inflated and its
        // views are looked up once.
        if(convertView == null){
            // Inflating with a null root means the row's root layout params are not resolved
            // against the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_index_goodstype,null);
            holder = new ViewHolder();
            holder.mTvTitle = (TextView)convertView.findViewById(R.id.tv_goodtitle);
            holder.mGridView = (NoScrollGridView)convertView.findViewById(R.id.gv_goosdtype);
            holder.mImageView = (ImageView)convertView.findViewById(R.id.iv_image);

            // Storing the holder in the tag lets the reuse branch below get the views without
            // searching for them again.
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder)convertView.getTag();
        }

        TypeIndexBean typeIndexBean = mList.get(position);
        holder.mTvTitle.setText(typeIndexBean.goodsType.typeName);

        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(typeIndexBean.goodsType.typeIcon))
                .apply(GLideRequestOptionFactory.getDefaultPicKuan(context)).into(holder.mImageView);


        // Unlike the RecyclerView adapter, this passes the bean's own childrenType list rather
        // than a copy. The click listener therefore reads whatever that list holds at tap time.
        final List<TypeBean> mChildList = mList.get(position).childrenType;
        holder.mGridView.setAdapter(new GoodsTypeGridviewAdapter(context,mChildList));
        holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context,GoodSListPage.class);
                intent.putExtra("type",mChildList.get(position).typeName);
                intent.putExtra("typeId",mChildList.get(position).typeId);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder{
        TextView mTvTitle;
        NoScrollGridView mGridView;
        ImageView mImageView;
    }
}
