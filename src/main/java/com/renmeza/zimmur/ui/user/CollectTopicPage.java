/*
 * Shows the user's collected topics in a paged list with pull-to-refresh and load-more. initPage
 * sets up the header and list and starts an automatic refresh, and the refresh and load-more
 * listeners set mPage and call getData, which fetches that page and then replaces or extends the
 * adapter's items. mPage is shared state: the response handlers read it to pick which indicator to
 * finish and whether to clear the list, and a failed load-more steps it back. Tapping an item
 * opens its topic in a web page, and tapping its delete button calls cancelshoucang, which removes
 * the row once the server confirms.
 */
package com.renmeza.zimmur.ui.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.shequ.Topic;
import com.renmeza.zimmur.bean.shequ.TopicListJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.ZMApplication;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.user.adapter.NewCollectAdapter;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectTopicPage extends BasePage {

	@Bind(R.id.iv_back)
	ImageView mIvBack;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.iv_search)
	ImageView mIvSearch;
	@Bind(R.id.iv_shop)
	ImageView mIvShop;
	@Bind(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@Bind(R.id.stateView)
	MultiStateView mStateView;
	@Bind(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;

	/**
	 * Page number of the latest request, starting at 1; it is incremented before a load-more and
	 * reset to 1 on refresh.
	 */
	int mPage;
	NewCollectAdapter mAdapter;

	@Override public int getLayoutResources() {
		return R.layout.newac_normal_list;
	}

	@OnClick({ R.id.iv_back, R.id.iv_shop, R.id.iv_search })
	public void onViewClicked(View view) {
		// Search and shop are hidden in initPage, so only the back click has an effect here.
		if (view.getId() == R.id.iv_back) {
			finish();
		}
	}

	@Override public void initPage() {
		mPage = 1;

		mTvTitle.setText("收藏 ");
		mIvSearch.setVisibility(View.GONE);
		mIvShop.setVisibility(View.GONE);
		mRefreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
		mRefreshLayout.autoRefresh();
		mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override public void onLoadmore(RefreshLayout refreshlayout) {
				// Advances the page before the request; onError steps it back if that page fails,
				// so the next load-more asks for it again.
				mPage ++ ;
				getData();
			}
		});
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override public void onRefresh(RefreshLayout refreshlayout) {
				// Restarting at page 1 makes onNext clear the adapter before it adds the fresh
				// items.
				mPage = 1;
				getData();
			}
		});

		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#EBEBEB", 20, 0, 0));
		mAdapter = new NewCollectAdapter(getApplicationContext());
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
			@Override public void onItemViewClick(View view, int position) {
				if (view.getId() == R.id.btnDelete) {
					// The position indexes the adapter's current items, so the delete targets the
					// topic shown in that row.
					cancelshoucang(mAdapter.getItems().get(position));
				} else {
					Bundle bundle = new Bundle();
					// The web page gets a topic URL built from the topic id and the saved token
					// (an empty string when none is stored), together with type 1.
					bundle.putString("url", Zimmur.Content
							.getTopicPage(mAdapter.getItems().get(position).topicId,
									SharedPreferenceUtil.getString("token", "")));
					bundle.putInt("type", 1);
					redirectActivity(NewWebPage.class, bundle);
				}
			}
		});
	}

	private void getData() {
		ZMAPI.getZmApi(ZMApplication.getInstance())
				.collectedTopicList(mPage)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<RxCacheResult<TopicListJson>>() {
					@Override public void onCompleted() {
						if (mPage == 1) {
							mRefreshLayout.finishRefresh();
						} else {
							mRefreshLayout.finishLoadmore();
						}
					}

					// On failure a load-more page is undone by decrementing mPage, while a failed
					// page 1 only ends the refresh and leaves the list unchanged.
					@Override public void onError(Throwable e) {
						if (mPage == 1) {
							mRefreshLayout.finishRefresh();
						} else {
							mRefreshLayout.finishLoadmore();
							mPage--;
						}
					}

					@Override public void onNext(RxCacheResult<TopicListJson> result) {
						if (mPage == 1) {
							mRefreshLayout.finishRefresh();
						} else {
							mRefreshLayout.finishLoadmore();
						}
						// 有可能刷新重新开始，所以设定下这个
						mRefreshLayout.setEnableLoadmore(true);

						TopicListJson resultModel = result.getResultModel();
						// Only a code of "000000" changes the list; any other code leaves the
						// items as they were, with load-more already re-enabled above.
						if (resultModel.code.equals("000000")) {
							// Page 1 replaces the list by recycling the old items first; later
							// pages append to it.
							if (mPage == 1) mAdapter.recycle();

							mAdapter.addAll(resultModel.data.itemList);
							// Turns load-more off once mPage reaches totalPage, or when there is
							// only one page. With totalPage 3, pages 1 and 2 leave it on, and the
							// response for page 3 turns it off.
							if (resultModel.data.totalPage <= mPage || resultModel.data.totalPage == 1) {
								mRefreshLayout.setEnableLoadmore(false);
							}
						}
					}
				});
	}

	protected void cancelshoucang(Topic topic) {
		ZMAPI.getZmApi(ZMApplication.getInstance())
				.shequShoucang(Long.valueOf(topic.topicId))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
					@Override public void onCompleted() {

					}

					// Errors are dropped here, so the row stays in the list.
					@Override public void onError(Throwable e) {

					}

					@Override public void onNext(RxCacheResult<BaseJson> result) {
						if (result.getResultModel().code.equals("000000")) {
							// The topic is looked up again because the list may have changed since
							// the tap, for example after a refresh; if it is gone, nothing is
							// removed.
							int indexOf = mAdapter.getItems().indexOf(topic);
							if (indexOf < 0) return;
							mAdapter.getItems().remove(topic);
							mAdapter.notifyItemRemoved(indexOf);
							// Rebinds the rows that shifted up after the removal, from the removed
							// index onward.
							mAdapter.notifyItemRangeChanged(indexOf, mAdapter.getItemCount());
						}
					}
				});
	}

}
