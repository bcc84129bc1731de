/*
 * Builds a list of sections, one per YijiangListJson. Each row shows its prefix as a title above a
 * nested, non-scrolling vertical list of that section's desigerVoList entries, drawn by a
 * YijiangChildAdapter. A click on a child's ll_bg view opens YijiangDetailPage with that entry's
 * userId and nickName as the "userId" and "userName" extras.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.YijiangItem;
import com.renmeza.zimmur.bean.yijiang.YijiangListJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.ui.yijiang.YijiangDetailPage;
import com.tencent.open.utils.Global;

import java.util.List;

public class YijiangAdapter extends BaseRecyclerViewAdapter<YijiangAdapter.ViewHolder, YijiangListJson> {

    /**
     * Reassigned on every bind, so it refers to the child adapter of whichever row was bound last.
     */
    YijiangChildAdapter mChildAdapter;

    public YijiangAdapter(Context context) {
        super(context);
        mChildAdapter = new YijiangChildAdapter(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_yijiangtitle, parent, false);
        YijiangAdapter.ViewHolder viewHolder = new YijiangAdapter.ViewHolder(view);
        // The divider is added here, once per holder, rather than in onBindViewHolder, where a
        // reused holder would collect one more decoration on each bind.
        final int divHeight = (int) context.getResources().getDimension(R.dimen.c_1px);
        viewHolder.mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#ebebeb", divHeight, 0, 0));
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final YijiangListJson json = items.get(position);
        holder.mTvTitle.setText(json.prefix);
        // canScrollVertically returning false keeps the inner list from scrolling vertically on
        // its own. setOrientation ignores its argument, so the list stays vertical.
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(Global.getContext()) {
            @Override
            public void setOrientation(int orientation) {
                //始终固定为纵向
                super.setOrientation(VERTICAL);
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        holder.mRecyclerView.setFocusable(false);
        // A fresh child adapter per bind keeps a reused holder from showing the children of the
        // section it held before.
        mChildAdapter = new YijiangChildAdapter(context);
        holder.mRecyclerView.setAdapter(mChildAdapter);
        mChildAdapter.addAll(json.desigerVoList);
        final List<YijiangItem> mChildList = items.get(position).desigerVoList;
        mChildAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int childPosition) {
                // YijiangChildAdapter passes its ll_bg view as view, so this matches a row tap.
                // childPosition indexes mChildList, e.g. 2 picks the third entry's userId and
                // nickName.
                if (view.getId() == R.id.ll_bg) {
                    Intent intent = new Intent(context, YijiangDetailPage.class);
                    intent.putExtra("userId", mChildList.get(childPosition).userId);
                    intent.putExtra("userName", mChildList.get(childPosition).nickName);
                    context.startActivity(intent);
                }
            }
        });


    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_goodtitle)
        TextView mTvTitle;
        @Bind(R.id.rv_yijiang)
        RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
