/*
 * Feeds a grid with one tile per chosen image path plus a trailing add tile, loading each photo
 * with Glide. The list passed in is held by reference, so the owner and the adapter see the same
 * entries. The add tile always sits at index size() and is hidden once that index reaches max.
 */
package com.renmeza.zimmur.ui.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;

import java.util.ArrayList;
import java.util.List;

public class AddPicAdapter extends BaseAdapter {
    int max;
    View footview;
    int type;
    Context context;
    private LayoutInflater inflater = null;
    public List<String> chooselist = new ArrayList<>();
    private SubClickListener subClickListener;

    public AddPicAdapter(Context context, List<String> chooselist, int max) {
        this.chooselist = chooselist;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.max = max;

    }

    public AddPicAdapter(Context context, List<String> chooselist,
                         int max, SubClickListener sub) {
        this.chooselist = chooselist;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.max = max;
        this.subClickListener = sub;

    }

    @Override
    public int getCount() {
        // The extra item is the add tile; with 3 images the count is 4 and position 3 is the tile.
        return chooselist.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == chooselist.size()) {
            return 0; // 最后一项
        } else {

            return 1; // 正常view
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(
                    R.layout.item_choosephoto_addpic, null);
            holder = new ViewHolder();
            holder.mPhotp = (ImageView) convertView.findViewById(R.id.iv_photo);
            convertView.setTag(holder);
            // The add tile is inflated apart from convertView and returned in its place for the
            // last position; a new one is made only when a fresh convertView is inflated.
            footview = View.inflate(context, R.layout.item_addphoto_addpic, null);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        type = getItemViewType(position);
        if (type == 0) {
            // With max 9 and 9 images the tile sits at position 9, so it is hidden and no further
            // image can be picked from the grid.
            if (position == max) {
                footview.setVisibility(View.GONE);
            }
            return footview;
        } else {
            Glide.with(context).load(chooselist.get(position)).into(holder.mPhotp);
            return convertView;
        }
    }


    private class ViewHolder {
        ImageView mPhotp;
    }

    public void setsubClickListener(SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    public interface SubClickListener {
        void OntopicClickListener(View v, String TopicId, int PraisePosition);
    }
}
