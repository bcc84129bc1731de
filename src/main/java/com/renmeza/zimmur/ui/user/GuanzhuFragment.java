/*
 * Shows a paged two-column grid of users returned by getGuanzhuMember for the path string. Each
 * item can be followed or unfollowed, or opened. onCreateView builds the RecyclerView. initPage
 * creates the adapter, attaches a scroll listener whose next-page callback calls getData, and
 * loads the first page. getData's callbacks keep the adapter's page counter and the listener's
 * loading flags in step. path is the only input and is kept in instance state under "data".
 */
package com.renmeza.zimmur.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.UserBean;
import com.renmeza.zimmur.bean.user.GuanzhuJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.base.EndlessRecyclerOnScrollListener;
import com.renmeza.zimmur.ui.shequ.CommunityTopicListPage;
import com.renmeza.zimmur.ui.user.adapter.GuanzhuAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuanzhuFragment extends BaseFragment {

    GuanzhuAdapter adapter;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * Callback handed to the scroll listener in initPage, so scrolling near the end fetches the
     * next page.
     */
    EndlessRecyclerOnScrollListener.OnLoadNextPage loadNextPage = new EndlessRecyclerOnScrollListener.OnLoadNextPage() {
        @Override
        public void loadNextPage() {
            getData();
        }
    };
    private RecyclerView recyclerView;
    /**
     * Query passed to getGuanzhuMember. It is set by newInstance and restored from the "data" key.
     */
    private String path;

    /**
     * path is assigned to the field directly and the arguments bundle stays empty. After
     * recreation, path comes back only through onSaveInstanceState.
     */
    public static Fragment newInstance(Context context, String data) {
        Bundle bundle = new Bundle();
        GuanzhuFragment fragment = new GuanzhuFragment();
        fragment.path = data;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores path before the first request needs it.
        if (null != savedInstanceState) {
            path = savedInstanceState.getString("data");
        }

        // The layout's root is the RecyclerView itself, hence the cast. It is inflated without a
        // parent.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.recyclerlist, null);
        int divider_size = (int) getResources().getDimension(R.dimen.c_12px);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(2,"#EBEBEB",divider_size,0,0));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener());
        return recyclerView;
    }

    @Override
    public void initPage() {
        adapter = new GuanzhuAdapter(getContext(), "v");
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int position) {
                // Looks up the item by adapter position. The cancel button toggles following,
                // while the item body or image opens that user's topic list with both the user
                // object and userId.
                UserBean user = adapter.getItems().get(position);
                if (v.getId() == R.id.guanzhu_cancel) {
                    guanzhu((TextView) v, user);
                } else if (v.getId() == R.id.main || v.getId() == R.id.guanzhu_image) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", user);
                    bundle.putLong("userId", user.userId);
                    redirectActivity(CommunityTopicListPage.class, bundle);
                }
            }
        });

        recyclerView.setAdapter(adapter);

        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener();
        endlessRecyclerOnScrollListener.setOnLoadNextPage(loadNextPage);
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);
        getData();
    }

    /**
     * The follow toggle is sent to shequGuanzhu. The TextView's selected state drives its label:
     * selected shows "取消关注", otherwise "+关注". The server message is shown in every case.
     */
    private void guanzhu(final TextView cancel, UserBean user) {
        ZMAPI.getZmApi(getContext()).shequGuanzhu(user.userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                BaseJson json = baseJsonRxCacheResult.getResultModel();
                // The selected state and label change only when the returned code differs from
                // "000000".
                if (!"000000".equals(json.code)) {
                    cancel.setSelected(!cancel.isSelected());
                    if (cancel.isSelected()) {
                        cancel.setText("取消关注");
                    } else {
                        cancel.setText("+关注");
                    }
                }
                showToast(json.msg);
            }
        });
    }

    /**
     * Requests the page the adapter reports as next. On failure, pageNow is stepped back by one so
     * the same page is asked for again, and the loading flag is cleared.
     */
    private void getData() {
        ZMAPI.getZmApi(getContext()).getGuanzhuMember(path, adapter.getNextPage()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<GuanzhuJson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                adapter.setPageNow(adapter.getPageNow() - 1);
                endlessRecyclerOnScrollListener.setFreshing(false);
            }

            @Override
            public void onNext(RxCacheResult<GuanzhuJson> rxCacheResult) {
                GuanzhuJson model = rxCacheResult.getResultModel();
                if ("000000".equals(model.code)) {
                    // A first page with null data or at most 9 items clears the adapter and stops
                    // paging. For example, 7 items on page 1 clear old rows, then are added, and
                    // no further page is requested.
                    if (adapter.getPageNow() == 1 && (model.data == null || model.data.size() <= 9)) {
                        adapter.recycle();
                        endlessRecyclerOnScrollListener.setNoMoreRefresh(true);
                    }
                    // A non-empty page is appended and loading ends. An empty page stops paging
                    // and shows "不能再翻页了".
                    if (model.data != null && 0 != model.data.size()) {
                        adapter.addAll(model.data);
                        endlessRecyclerOnScrollListener.setFreshing(false);
                    } else {
                        endlessRecyclerOnScrollListener.setNoMoreRefresh(true);
                        showToast("不能再翻页了");
                    }
                } else {
                    // A non-success code only shows the message, and the listener's flags are left
                    // as they were.
                    showToast(model.msg);
                }
            }
        });
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Restores path again for the case where onCreateView got no saved state.
        if (null != savedInstanceState) {
            path = savedInstanceState.getString("data");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored with putSerializable but read back with getString, which works because path is a
        // String.
        outState.putSerializable("data", path);
        super.onSaveInstanceState(outState);
    }
}
