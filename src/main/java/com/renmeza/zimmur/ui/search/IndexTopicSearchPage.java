/*
 * Supplies BaseSearchPage with what the home-page topic search needs: a data path, a title, a list
 * adapter and the request that fetches one page of results for a keyword. The adapter's item taps
 * are handled here. A tap on a row's main area or image opens CommunityTopicDetailsPage with that
 * topic's details.
 */
package com.renmeza.zimmur.ui.search;

import android.os.Bundle;
import android.view.View;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.shequ.ShequTopicPageJson;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.index.adapter.IndexAdapter;
import com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage;

import rx.Observable;

/**
 * 首页-话题-搜索
 */
public class IndexTopicSearchPage extends BaseSearchPage<ShequTopicPageJson> {
	@Override
	protected String getDataPath() {
		return "restful/index/indexpage";
	}

	@Override
	protected String getShowTitle() {
		return "搜索";
	}

	@Override
	protected BaseRecyclerViewAdapter getAdapter() {
		IndexAdapter adapter = new IndexAdapter(this);
		adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
					@Override
					public void onItemViewClick(View view, int position) {
						// Only these two views open the details page; taps on any other view
						// inside the row do nothing here.
						if (view.getId() == R.id.main || view.getId() == R.id.image) {
							Bundle bundle = new Bundle();
							// The detail page gets the topic id, the author object and the author
							// id.
							bundle.putLong("topicId", adapter.getItems().get(position).topicId);
							bundle.putSerializable("user", adapter.getItems().get(position).user);
							bundle.putLong("userId", adapter.getItems().get(position).user.userId);
							redirectActivity(CommunityTopicDetailsPage.class, bundle);
						}
					}
				}

		);
		return adapter;
	}

	@Override
	protected Observable<RxCacheResult<ShequTopicPageJson>> getSearchResult(String url, String key, int page, int typeFlag) {
		// Only the keyword and page number are sent; url and typeFlag go unused.
		return ZMAPI.getZmApi(getApplicationContext()).getIndexTopic(key, page);
	}
}
