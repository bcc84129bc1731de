/*
 * Base RecyclerView adapter that keeps its items in a list. It offers insert, append and clear
 * helpers that fire change notifications, a page counter for paged loading, and item-click and
 * item-selected callback hooks that subclasses wire into their views.
 */
package com.renmeza.zimmur.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<K extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<K> {
    public static final int PAGE_SIZE = 10;

    protected OnItemViewClick onItemViewClick;
    protected OnItemSelected onItemSelected;
    protected List<T> items;
    protected Context context;
    /**
     * Starts at 0; getNextPage pre-increments, so its first call returns 1 and each call advances
     * the counter.
     */
    private int pageNow = 0;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setPageNow(int pageNow)
    {
        this.pageNow = pageNow;
    }

    public void setContext(Context context)
    {
        this.context = context;
    }

    public int getPageNow()
    {
        return pageNow;
    }

    public int getNextPage()
    {
        return ++pageNow;
    }

    public void add(T item)
    {
        // Appending passes items.size() as the insert position, for example index 3 for a
        // three-item list.
        add(item, items.size());
    }

    public void add(T item, int pos) {
        items.add(pos, item);
        notifyItemInserted(pos);
    }

    public void addAll(Collection<T> datas) {
        addAll(datas, items.size());
    }

    public void addAll(Collection<T> datas, int pos) {
        if (datas == null || datas.size() == 0) return;
        int old_size = items.size();
        items.addAll(pos, datas);
        notifyItemRangeChanged(old_size, datas.size());
    }

    /**
     * Unlike clear(), this also calls notifyDataSetChanged, so the RecyclerView redraws with no
     * rows.
     */
    public void recycle() {
        items.clear();
        notifyDataSetChanged();
    }

    public void clear()
    {
        // Empties the list without notifying; unless the caller notifies, the view keeps showing
        // the old rows.
        items.clear();
    }

    /**
     * Inserts data at position rather than replacing the item already there, so the list grows by
     * one; null is ignored.
     */
    public void updateData(T data, int position) {
        if (data == null) return;
        items.add(position, data);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public void setOnItemViewClick(OnItemViewClick onItemViewClick)
    {
        this.onItemViewClick = onItemViewClick;
    }


    public interface OnItemSelected
    {
        void onItemSelected(int position);
    }

    public interface OnItemViewClick {
        void onItemViewClick(View view, int position);
    }

    public class OnItemViewClickListener implements View.OnClickListener {

        /**
         * Fixed when the listener is built, so a listener must be rebuilt if its item's position
         * changes.
         */
        int position;

        public OnItemViewClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (onItemViewClick != null)
                onItemViewClick.onItemViewClick(view, position);
        }
    }



}
