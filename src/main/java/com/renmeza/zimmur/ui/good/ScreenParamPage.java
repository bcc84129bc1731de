/*
 * Lets the user pick any number of filter options from a list passed in the extras, then returns
 * the choice to the caller. initPage must run first: it fills the title, loads the list into a
 * ScreenParamAdapter and makes a row tap flip that item's isSelect between 0 and 1. Clear resets
 * every flag and back closes with no result. Commit joins the selected names and keyIds into
 * comma-separated strings and returns them with result code 1.
 */
package com.renmeza.zimmur.ui.good;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.screen.screen;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.ui.BasePage;

import java.util.ArrayList;
import java.util.List;

public class ScreenParamPage extends BasePage {
    @Bind(R.id.tv_title)TextView mTvTitle;
    @Bind(R.id.tv_clear)TextView mTvClear;
    @Bind(R.id.recyclerView)RecyclerView mRecyclerView;
    ScreenParamAdapter mAdapter;
    List<screen> mList=new ArrayList<>();
    String screenname;
    String screenid="";
    int num;
    @Override
    public void initPage() {
        mTvTitle.setText(getExtras().getString("title"));
        screenname="";
        screenid="";
        mList=(List)getExtras().getSerializable("list");
        mAdapter=new ScreenParamAdapter(getApplicationContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addAll(mList);
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int pos) {
                // Any nonzero value counts as selected, so it becomes 0. notifyItemChanged then
                // repaints just the tapped row.
                if(mAdapter.getItems().get(pos).isSelect == 0){
                    mAdapter.getItems().get(pos).isSelect = 1;
                }else{
                    mAdapter.getItems().get(pos).isSelect = 0;
                }
                mAdapter.notifyItemChanged(pos);
            }
        });
    }



    @Override
    public int getLayoutResources() {
        return R.layout.newac_searchparam;
    }

    @OnClick({R.id.iv_back, R.id.tv_clear, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                for(int i=0;i<mAdapter.getItemCount();i++){
                    mAdapter.getItems().get(i).isSelect=0;
                }
                // The whole list is refreshed because every row may have changed.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_commit:
                num=0;
                for(int i=0;i<mAdapter.getItemCount();i++){
                    if(mAdapter.getItems().get(i).isSelect==1){
                        num++;
                        Log.d("cccc",""+num);
                        // Each selected item adds its value plus a trailing comma, so names A and
                        // B give "A,B,". The substring below cuts the last comma to leave "A,B".
                        screenname+=mAdapter.getItems().get(i).name+",";
                        screenid+=mAdapter.getItems().get(i).keyId+",";
                    }
                }
                // With nothing selected both strings are empty and substring would get an end of
                // -1, so only the toast branch runs then.
                if(num>0){
                    Intent intent=getIntent();
                    intent.putExtra("screenname",screenname.substring(0,screenname.length()-1));
                    intent.putExtra("screenid",screenid.substring(0,screenid.length()-1));
                    setResult(1,intent);
                    finish();
                }else{
                    showToast("请选择筛选条件");
                }
                break;
        }
    }
}
