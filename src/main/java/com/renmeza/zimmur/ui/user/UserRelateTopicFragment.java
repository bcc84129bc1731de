/*
 * Shows a paged list of topics fetched from the server for the path given to newInstance, and
 * loads the next page when the endless-scroll listener asks for it. onCreateView builds the
 * RecyclerView and attaches the listener, and initPage needs both. initPage reads the path, builds
 * the adapter and wires item clicks and the listener's callback, then requests the first page.
 * Every request takes its page number from adapter.getNextPage and appends results to the adapter,
 * so the adapter holds both the items and the paging state. A click on an item's main view opens
 * the topic's details page; a click on any other view sends a shoucang request for that topic.
 */
package com.renmeza.zimmur.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.shequ.ShequTopicBean;
import com.renmeza.zimmur.bean.shequ.ShequTopicListJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.ZMApplication;
import com.renmeza.zimmur.ui.base.EndlessRecyclerOnScrollListener;
import com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage;
import com.renmeza.zimmur.ui.user.adapter.RelateTopicAdapter;
import com.renmeza.zimmur.util.ZLog;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserRelateTopicFragment extends BaseFragment{

    /**
     * Holds the loaded topics and the paging counters (getNextPage, getPageNow) that getData and
     * its result handling depend on.
     */
    private RelateTopicAdapter adapter;
    /**
     * Created in onCreateView and given its load-next-page callback in initPage, which calls
     * getData with the adapter's next page.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * Read from the arguments in initPage and sent as the first parameter of every getRelateTopic
     * request.
     */
    String path;

    private RecyclerView recyclerView;

    /**
     * The path goes into the arguments, so a fragment the system recreates keeps it; getData sends
     * it with every request.
     */
    public static Fragment newInstance(Context context,String path){
        Bundle bundle = new Bundle();
        UserRelateTopicFragment fragment = new UserRelateTopicFragment();
        bundle.putString("path", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so the inflated view is cast and returned
        // directly, with no parent given.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.recyclerlist, null);
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);
        return recyclerView;
    }

    @Override
    public void initPage() {
        // Bundle.getString returns null when the key is absent, so the arguments set by
        // newInstance are needed for a real path.
        path = getArguments().getString("path");
        adapter = new RelateTopicAdapter(getContext());
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int position) {
                // Position indexes the adapter's items.
                ShequTopicBean bean= adapter.getItems().get(position);
                // R.id.main is the row's main view; a click on any other view in the row is taken
                // as the shoucang action.
                if (v.getId()==R.id.main) {
                    Bundle b = new Bundle();
                    // The details page gets the topic id, the whole user object and its userId;
                    // bean.user has to be non-null or reading userId throws.
                    b.putLong("topicId",bean.topicId);
                    b.putSerializable("user",bean.user);
                    b.putLong("userId", bean.user.userId);
                    redirectActivity(CommunityTopicDetailsPage.class,b);
                }else{
                    shoucang(bean);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // getDimension returns pixels as a float, and the cast truncates it to whole pixels for
        // the item spacing.
        int spacesize= (int) getResources().getDimension(R.dimen.c_12px);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#EBEBEB", spacesize, 0, 0));
        endlessRecyclerOnScrollListener.setOnLoadNextPage(new EndlessRecyclerOnScrollListener.OnLoadNextPage() {
            @Override
            public void loadNextPage() {
                getData(adapter.getNextPage());
            }
        });

        // Loads the first page; later pages come only through the scroll listener's callback set
        // just above.
        getData(adapter.getNextPage());
    }

    /**
     * Sends the shoucang request for the topic on an IO thread and only logs the server's msg or
     * prints the error; the list is left unchanged either way.
     */
    private void shoucang(final ShequTopicBean bean) {
        ZMAPI.getZmApi(ZMApplication.getInstance())
                .shequShoucang(bean.topicId)
                .map(new Func1<RxCacheResult<BaseJson>, BaseJson>() {
                    @Override
                    public BaseJson call(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        // Unwraps the RxCacheResult to the parsed response body.
                        return baseJsonRxCacheResult.getResultModel();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<BaseJson>() {
                    @Override
                    public void call(BaseJson baseJson) {
                        ZLog.d(baseJson.msg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Fetches one page for path on an IO thread and handles the result on the main thread, where
     * the adapter and toasts may be touched.
     */
    private void getData(final int page){
        ZMAPI.getZmApi(getContext())
                .getRelateTopic(path,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<ShequTopicListJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed; the user sees no toast.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RxCacheResult<ShequTopicListJson> shequTopicListJsonRxCacheResult) {
                        ShequTopicListJson json=shequTopicListJsonRxCacheResult.getResultModel();
                        // With this code, non-empty data is appended. An empty page after the
                        // first (getPageNow() > 1) shows a no-more-pages toast. Anything else
                        // shows the no-topics toast, for example null data, or data [] while
                        // getPageNow() is 1. Any other code shows the server's msg.
                        if("000000".equals(json.code)){
                            if(json.data!=null&&json.data.size()>0){
                                adapter.addAll(json.data);
                            }else if(json.data!=null&&json.data.size()==0&&adapter.getPageNow()>1){
                                showToast("不能再翻页了");
                            }else{
                                showToast("你还未参与任何话题");
                            }
                        }else{
                            showToast(json.msg);
                        }

                    }
                });
    }
}
