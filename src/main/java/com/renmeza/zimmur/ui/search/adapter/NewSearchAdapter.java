/*
 * Puts a list of strings into a RecyclerView, one clickable text chip per string, each inflated
 * from newitem_search. Each bind sets the chip's text and background. Taps go to the shared
 * onItemViewClick listener held by the base adapter, if one is set.
 */
package com.renmeza.zimmur.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;

public class NewSearchAdapter extends BaseRecyclerViewAdapter<NewSearchAdapter.IndexViewHolder,String> {

    public NewSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.newitem_search, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, final int position) {
        String string = items.get(position);
        // The background is set again on every bind, so a recycled holder always shows the same
        // frame drawable.
        holder.mTextView.setBackground(context.getResources().getDrawable(R.drawable.frame_txt9_5px));
        holder.mTextView.setText(string);

        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the position captured when this holder was bound, and nothing
                // is reported when no listener is registered.
                if(onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class IndexViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_content)
        TextView mTextView;

        public IndexViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
