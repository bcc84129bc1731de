/*
 * Lists the topics the current user has taken part in, supplying the base topic fragment with an
 * adapter, the data path "myinvolvementtopic" and the message shown when the list is empty.
 * Tapping an item's main view opens the topic detail page with the topic id, its author and the
 * author's id. A tap on any other clickable view in the item passes the topic to shoucang instead.
 */
package com.renmeza.zimmur.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.shequ.ShequTopicBean;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage;
import com.renmeza.zimmur.ui.user.adapter.RelateTopicAdapter;

public class RelateTopciFragment extends BaseUserTopciFragment {
    @Override
    protected BaseRecyclerViewAdapter<? extends RecyclerView.ViewHolder, ShequTopicBean> getAdapter() {
        final RelateTopicAdapter adapter = new RelateTopicAdapter(getContext());
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int pos) {
                // pos indexes the adapter's current item list, so the topic is looked up in
                // whatever data is loaded when the tap happens.
                ShequTopicBean shequTopicBean = adapter.getItems().get(pos);
                if (view.getId() == R.id.main) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("topicId", shequTopicBean.topicId);
                    bundle.putSerializable("user", shequTopicBean.user);
                    bundle.putLong("userId", shequTopicBean.user.userId);
                    redirectActivity(CommunityTopicDetailsPage.class, bundle);
                } else {
                    shoucang(shequTopicBean);
                }

            }
        });
        return adapter;
    }

    @NonNull
    @Override
    protected String getDataPath() {
        return "myinvolvementtopic";
    }

    @NonNull
    @Override
    protected String noDataRemind() {
        return "当前没有参与话题";
    }
}
