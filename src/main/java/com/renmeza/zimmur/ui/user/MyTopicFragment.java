/*
 * Supplies the parts BaseUserTopciFragment asks for: an adapter of ShequTopicBean items whose main
 * view opens the topic detail page, the data path string, and the text shown when the list is
 * empty.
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
import com.renmeza.zimmur.ui.user.adapter.MyTopicAdapter;

public class MyTopicFragment extends BaseUserTopciFragment {

    @Override
    protected BaseRecyclerViewAdapter<? extends RecyclerView.ViewHolder, ShequTopicBean> getAdapter() {
        // The adapter is final so the click listener can read its current items at click time.
        final MyTopicAdapter adapter=new MyTopicAdapter(getContext());
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View itemView, int position) {

                // position indexes the adapter's item list as it is when the click happens.
                ShequTopicBean topicBean=adapter.getItems().get(position);
                switch (itemView.getId()){

                    case R.id.main:
                        // The detail page gets the topic id, the poster's id and the serializable
                        // poster object, so topicBean.user must be non-null.
                        Bundle bundle=new Bundle();
                        bundle.putLong("topicId",topicBean.topicId);
                        bundle.putLong("userId",topicBean.user.userId);
                        bundle.putSerializable("user",topicBean.user);
                        redirectActivity(CommunityTopicDetailsPage.class,bundle);
                        break;
                }
            }
        });
        return adapter;
    }

    @NonNull
    @Override
    protected String getDataPath() {
        return "mylaunchyopic";
    }


    @NonNull
    @Override
    protected String noDataRemind() {

        return "当前没有发起话题";
    }
}
