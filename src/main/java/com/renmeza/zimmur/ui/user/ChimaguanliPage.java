/*
 * Lists chima records page by page and keeps the list in step with edits made in ChimaUpdatePage.
 * initPage sets up the RecyclerView with ChimaAdapter and an EndlessRecyclerOnScrollListener whose
 * loadNextPage calls getChima, loads the first page and subscribes to the "popolook_chimachange"
 * local broadcast. A tap on an item's main view opens ChimaUpdatePage with the bean and its
 * position under the keys that page reads. That page's broadcast brings the new name back into the
 * same adapter item.
 */
package com.renmeza.zimmur.ui.user;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.user.ChimaBean;
import com.renmeza.zimmur.bean.user.ChimaJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.base.EndlessRecyclerOnScrollListener;
import com.renmeza.zimmur.ui.user.adapter.ChimaAdapter;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChimaguanliPage extends BasePage {


	@Bind(R.id.refresh)
	MaterialRefreshLayout mRefresh;
	@Bind(R.id.recyclerView)
	RecyclerView recyclerView;
	@Bind(R.id.toolbar)
	Toolbar toolbar;

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void initPage() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
		getSupportActionBar().setTitle("尺码管理");
		// Paging comes from the scroll listener rather than the refresh layout, so load-more is
		// off, and a pull to refresh only ends the refresh animation without reloading.
		mRefresh.setLoadMore(false);
		mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				mRefresh.finishRefresh();
			}
		});
		adapter = new ChimaAdapter(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		int px = (int) getResources().getDimension(R.dimen.c_1px);
		recyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#EBEBEB", px, 0, 0));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
		recyclerOnScrollListener=new EndlessRecyclerOnScrollListener();
		recyclerView.setOnScrollListener(recyclerOnScrollListener);
		adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
			@Override
			public void onItemViewClick(View v, int position) {
				// Only clicks on the view with id main open the editor; any other view id the
				// adapter reports is ignored.
				if(v.getId()==R.id.main){
					ChimaBean b= adapter.getItems().get(position);
					Bundle bundle=new Bundle();
					bundle.putSerializable("chima",b);
					bundle.putInt("position",position);
					redirectActivity(ChimaUpdatePage.class,bundle);

				}
			}
		});
		recyclerOnScrollListener.setOnLoadNextPage(new EndlessRecyclerOnScrollListener.OnLoadNextPage() {
			@Override
			public void loadNextPage() {
				getChima();
			}
		});

		getChima();
		sizeChangeSubscription= RxBroadcast.fromLocalBroadcast(this,new IntentFilter("popolook_chimachange"))
				.subscribe(new Action1<Intent>() {
					@Override
					public void call(Intent intent) {
						String name=intent.getStringExtra("name");
						// A broadcast without a position gives -1 and is ignored; otherwise the
						// item at that position gets the new title and only that row is redrawn.
						int position=intent.getIntExtra("position",-1);
						if(position>-1){
							ChimaBean b= adapter.getItems().get(position);
							b.title=name;
							adapter.notifyItemChanged(position);
						}
					}
				});
	}

	/**
	 * Requests the page given by adapter.getNextPage() behind the progress dialog, which is
	 * dismissed on completion or on error.
	 */
	private void getChima() {
		getDialog().show();
		ZMAPI.getZmApi(getApplicationContext()).getChima(adapter.getNextPage()).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<RxCacheResult<ChimaJson>>() {
					@Override
					public void onCompleted() {
						getDialog().dismiss();
					}

					@Override
					public void onError(Throwable e) {
						getDialog().dismiss();
						e.printStackTrace();
						showToast("加载失败");
						// On failure the adapter's page counter is lowered by one and the
						// listener's freshing flag is cleared.
						adapter.setPageNow(adapter.getPageNow() - 1);
						recyclerOnScrollListener.setFreshing(false);
					}

					@Override
					public void onNext(RxCacheResult<ChimaJson> chimaJsonResult) {
						ChimaJson json = chimaJsonResult.getResultModel();
						if ("000000".equals(json.code)) {
							// Items are added only while the current page is within totalPage.
							// With pageNow 1 and totalPage 0 nothing is added and paging stops.
							// With totalPage 1 the items are added and paging stops without a
							// toast. With pageNow 2 of 2 the items are added and paging continues,
							// so the next request, page 3, adds nothing, shows the toast and
							// stops.
							if (json.data.totalPage >= adapter.getPageNow()) {
								adapter.addAll(json.data.itemList);
							}
							if (adapter.getPageNow() == 1 && (json.data.totalPage == 0 || json.data.totalPage == 1)) {
								recyclerOnScrollListener.setNoMoreRefresh(true);
							} else if (adapter.getPageNow() > json.data.totalPage) {
								showToast("不能再翻页了");
								recyclerOnScrollListener.setNoMoreRefresh(true);
							}
						} else {
							showToast(json.msg);
						}
						recyclerOnScrollListener.setFreshing(false);
					}
				});
	}

	ChimaAdapter adapter;
	private EndlessRecyclerOnScrollListener recyclerOnScrollListener;
	private Subscription sizeChangeSubscription;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the broadcast subscription so the finished page no longer receives name changes.
		sizeChangeSubscription.unsubscribe();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutResources() {
		return R.layout.page_just_list;
	}
}
