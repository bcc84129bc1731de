/*
 * Topic search built on SheQuCyTopicAdapter. It gives BaseSearchPage the path "topic/topicquery",
 * a title, and a request that loads one page of topics for a keyword through getShequTopicPage.
 * Tapping a row's background opens CommunityTopicDetailsPage.
 */
package com.renmeza.zimmur.ui.search;

import android.os.Bundle;
import android.view.View;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.shequ.ShequTopicPageJson;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage;
import com.renmeza.zimmur.ui.shequ.adapter.SheQuCyTopicAdapter;

import rx.Observable;

public class TopicSearchPage extends BaseSearchPage<ShequTopicPageJson> {
	@Override
	protected String getDataPath() {
		return "topic/topicquery";
	}

	@Override
	protected String getShowTitle() {
		return "搜索";
	}

	@Override
	protected BaseRecyclerViewAdapter getAdapter() {
		SheQuCyTopicAdapter adapter = new SheQuCyTopicAdapter(this);
		adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
					@Override
					public void onItemViewClick(View view, int position) {
						// Only the row background (ll_bg) opens details; other views inside the
						// row do nothing in this handler.
						if (view.getId() == R.id.ll_bg) {
							Bundle bundle = new Bundle();
							// The same three extras are sent as on the other topic search pages:
							// "topicId", "user" and "userId", the last read from the item's user
							// object.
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
		return ZMAPI.getZmApi(getApplicationContext()).getShequTopicPage(key, page);
	}
}
