/*
 * Adapts a list of photo paths for an adapter view, plus one trailing "add" cell. Each photo cell
 * loads its path, expanded by ImageUrlGenerator, into an ImageView with Glide. The extra cell is
 * the last position, has view type 0, and is served from the footview field. The add cell is
 * hidden once its position equals max, or whenever max is 9.
 */
package com.renmeza.zimmur.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.util.ImageUrlGenerator;

import java.util.ArrayList;
import java.util.List;

public class ChooseAuthPhotoAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * The constructors store the caller's list itself, not a copy, so later changes to that list
     * show up after notifyDataSetChanged.
     */
    public List<String> chooselist = new ArrayList<String>();
    View footview;
    Context context;
    private SubClickListener subClickListener;
    int type;
    /**
     * Photo limit compared with the add cell's position to decide whether the add cell shows.
     */
    int max;
public ChooseAuthPhotoAdapter(Context mcontext, List<String> listDate, int max) {

        chooselist = listDate;
        // 创建视图容器并设置上下文
        inflater = LayoutInflater.from(mcontext);
        context=mcontext;
        this.max=max;
    }
    public ChooseAuthPhotoAdapter(Context mcontext, List<String> listDate, int max, SubClickListener subClickListener) {

        chooselist = listDate;
        // 创建视图容器并设置上下文
        inflater = LayoutInflater.from(mcontext);
        context=mcontext;
        this.max=max;
        this.subClickListener = subClickListener;
    }


    @Override
    public int getCount() {
        // Example: 3 photos give 4 cells, with positions 0 to 2 for photos and 3 for the add cell.
        return chooselist.size() + 1;//多放一个加号长尾巴
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself, not the photo path.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 only for the position just past the last photo.
        if (position == chooselist.size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the adapter view recycle photo cells separately from the add cell.
        return 2;
    }

    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_chooseauthphoto,
                    null);
            holder = new ViewHolder();
            holder.mPhotp = (ImageView) convertView.findViewById(R.id.iv_photo);
            convertView.setTag(holder);
            // footview is inflated again whenever a new photo cell is inflated, so the field holds
            // the latest one.
            footview=View.inflate(context, R.layout.item_choosephotoadd, null);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        type = getItemViewType(position);
        if (type == 0) {
            // 已达上限时隐藏加号
            if (position == max || max == 9) {
                footview.setVisibility(View.GONE);
            }
            return footview;
           }
                /*  多放一个加号长尾巴 */

        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(chooselist.get(position)))
            .apply(GLideRequestOptionFactory.getDefaultPicKuan(context)).into(holder.mPhotp);

        return convertView;
    }

    private class ViewHolder {
        ImageView mPhotp;
    }

    public void setsubClickListener(
        SubClickListener subClickListener) {
        this.subClickListener = subClickListener;

    }
    /**
     * Callback with the clicked view, a string and a type. The adapter stores it through a
     * constructor or setsubClickListener.
     */
    public interface SubClickListener {
        void OntopicClickListener(View v, String data, int type);
    }
}
