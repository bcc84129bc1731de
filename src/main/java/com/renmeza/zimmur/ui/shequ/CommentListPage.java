/*
 * Shows the comments of one community topic, read from the topicId extra, with pull-to-refresh and
 * paged load-more. initPage sets up the toolbar, the refresh listener and the list, then calls
 * getComment. Pulling down, or a call to onRefreshComment, resets page to 1 and reloads; pulling
 * up raises page and calls getMoreComment to append. Both requests run on the io scheduler and
 * deliver on the main thread, where they stop the refresh animation and turn load-more on or off
 * from the server's totalPage.
 */
package com.renmeza.zimmur.ui.shequ;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.shequ.CommentListJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.shequ.adapter.CommentListAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentListPage extends BasePage {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.total_record)
    TextView totalRecord;
    @Bind(R.id.shequ_topic_edittextpinglun)
    EditText commentContent;
    @Bind(R.id.shequ_topic_sendpinglun)
    Button shequTopicSendpinglun;
    @Bind(R.id.refresh)
    MaterialRefreshLayout mRefresh;

    CommentListAdapter adapter;

    private long topicId;
    /**
     * Static and public so it can be read without a reference to this page; initPage sets it from
     * the isUserReward extra.
     */
    public static  boolean isUserReward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.page_comment_list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the page.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Number of the last page requested. Load-more raises it before the request, and
     * getMoreComment lowers it again on error.
     */
    int page = 1;

    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setTitle("评论");

        commentContent.clearFocus();

        topicId = getExtras().getLong("topicId");
        // A missing or non-positive id ends the page before any listener, adapter or request is
        // set up.
        if(topicId <= 0) {
            finish();
            showToast("话题不存在");
            return;
        }

        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                getComment();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
                super.onRefreshLoadMore(refreshLayout);
                page++;
                getMoreComment();
            }
        });

        isUserReward = getExtras().getBoolean("isUserReward");
        adapter = new CommentListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider height comes from a one-pixel dimension resource, and the divider is drawn
        // in light grey.
        int topDecoration = (int) getResources().getDimension(R.dimen.c_1px);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#EBEBEB",topDecoration,0,0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        // The first load starts before the adapter is given the input box and send button.
        getComment();

        adapter.set(commentContent, shequTopicSendpinglun,2);

        // Broadcasts the current user's messageNum under the key data on the local messagecenter
        // action, so receivers in this process can update their count.
        Intent broadCast = new Intent("messagecenter");
        broadCast.putExtra("data", ZUser.user.messageNum);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadCast);
    }

    /**
     * Lets callers reload from the first page and scroll the list back to the top.
     */
    public void onRefreshComment() {
        page = 1;
        getComment();
        recyclerView.smoothScrollToPosition(0);
    }

    private void getComment() {
        // Always requests page 1, whatever the page field holds, then replaces the adapter's
        // contents with the result.
        ZMAPI.getZmApi(getApplicationContext())
                .getShequTopicCommentList(topicId,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<CommentListJson>>() {
                    @Override
                    public void onCompleted() {
                        // The null checks cover responses that arrive after unbind has cleared the
                        // view fields.
                        if(mRefresh!=null){
                            mRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                        if(mRefresh!=null){
                            mRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<CommentListJson> result) {
                        if(mRefresh!=null){
                            mRefresh.finishRefresh();
                            // Load-more is turned on again by every refresh, and turned off again
                            // below when the server reports a single page.
                            mRefresh.setLoadMore(true);
                        }
                        CommentListJson resultModel = result.getResultModel();

                        // Any code other than the one checked here leaves the list as it was and
                        // shows the server's msg as a toast.
                        if("000000".equals(resultModel.code)) {
                            if(totalRecord!=null){
                                totalRecord.setText("最新评论("+resultModel.data.totalRecord+")");
                            }
                            // Clearing before adding makes a refresh replace the list rather than
                            // add to it.
                            adapter.clear();
                            adapter.addAll(resultModel.data.itemList);
                            if(resultModel.data.totalPage==1 && mRefresh!=null){
                                mRefresh.setLoadMore(false);
                            }
                        }else {
                            showToast(resultModel.msg);
                        }
                    }
                });
    }

    private void getMoreComment() {
        ZMAPI.getZmApi(getApplicationContext())
                .getShequTopicCommentList(topicId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<CommentListJson>>() {
                    @Override
                    public void onCompleted() {
                        if(mRefresh!=null){
                            mRefresh.finishRefreshLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                        // Undoes the increment made before the request, so the next pull-up asks
                        // for the same page again.
                        page--;
                        if(mRefresh!=null){
                            mRefresh.finishRefreshLoadMore();
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<CommentListJson> result) {
                        if(mRefresh!=null){
                            mRefresh.finishRefreshLoadMore();
                        }
                        CommentListJson resultModel = result.getResultModel();

                        if("000000".equals(resultModel.code)) {
                            // New items are added after those already shown.
                            adapter.addAll(resultModel.data.itemList);
                            // Load-more stops once page goes past totalPage. With totalPage 3, the
                            // page 3 response leaves it on because 4 <= 3 is false, and the page 4
                            // response turns it off and shows the no-more-data toast.
                            if(resultModel.data.totalPage+1<=page && mRefresh!=null){
                                mRefresh.setLoadMore(false);
                                showToast("没有更多数据");
                            }
                        }else {
                            showToast(resultModel.msg);
                        }
                    }
                });
    }

}
