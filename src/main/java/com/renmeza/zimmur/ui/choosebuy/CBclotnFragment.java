/*
 * Lists clothing or accessory categories taken from the fragment arguments, preceded by an extra
 * "all" entry, and opens the goods list for the tapped category. initPage builds the list with the
 * extra entry first and the categories under "data" after it, then hands it to the adapter. The
 * click handler reads rows back from the adapter's items by position, so row 0 is always the "all"
 * entry.
 */
package com.renmeza.zimmur.ui.choosebuy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.choosebuy.ClothType;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.choosebuy.adapter.ClotnAdapter;
import com.renmeza.zimmur.ui.good.AllGoodListPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CBclotnFragment extends BaseFragment {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.stateView)
    MultiStateView mStateView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private View mainView;
    ClotnAdapter mAdapter;
    List<ClothType> mList;
    /**
     * Extra first row standing for every category of the current kind.
     */
    ClothType mClothType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mainView = inflater.inflate(R.layout.newfragment_cb_list,container,false);
        ButterKnife.bind(this,mainView);
        return this.mainView;
    }

    @Override
    public void initPage() {
        mList = new ArrayList<>();
        mClothType = new ClothType();
        mClothType.typeName = "全部";
        // The "type" argument comes from ChooseBuyFragment: 0 for the clothing page and 1 for the
        // accessory page.
        if (getArguments().getInt("type")==0){
            //typeId -1代表服装全部
            mClothType.typeId="-1";
        }else if (getArguments().getInt("type")==1){
            //typeId -3代表配饰全部
            mClothType.typeId = "-3";
        }
        // Added before the real categories so it occupies position 0, which the click handler
        // checks.
        mList.add(mClothType);
        // The real categories follow in order; for example, three categories give four rows, with
        // the categories at positions 1 to 3.
        mList.addAll((List<ClothType>)getArguments().get("data"));

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        mStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_net_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    }
                });
        mStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.ll_data_refresh)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    }
                });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ClotnAdapter(getContext());
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Bundle bundle = new Bundle();
                // For row 0 this is the marker id set above, "-1" or "-3"; otherwise it is the
                // category's own id.
                bundle.putString("dataId",mAdapter.getItems().get(position).typeId);
                // Type 2 marks dataId as a category id; the designer list uses 3.
                bundle.putInt("type",2);
                //第0项代表全部
                if (position==0){
                    // The "all" flag is set only for the first row, so every other row opens just
                    // its own category.
                    bundle.putInt("all",1);
                }
                redirectActivity(AllGoodListPage.class,bundle);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.addAll(mList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

}
