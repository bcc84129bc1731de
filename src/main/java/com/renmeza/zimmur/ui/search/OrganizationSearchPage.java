/*
 * Organization search. Supplies BaseSearchPage with the path "organization/queryGoods", a title,
 * an OrganizationAdapter and the request that fetches one page of organizations for a keyword.
 * Tapping a row's background or its join button opens OrganizationDetailPage for that item.
 */
package com.renmeza.zimmur.ui.search;

import android.os.Bundle;
import android.view.View;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.organization.OrganizationPageJson;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.organization.Adapter.OrganizationAdapter;
import com.renmeza.zimmur.ui.organization.OrganizationDetailPage;

import rx.Observable;

public class OrganizationSearchPage extends BaseSearchPage<OrganizationPageJson> {
	@Override
	protected BaseRecyclerViewAdapter getAdapter() {
		OrganizationAdapter adapter = new OrganizationAdapter(this);
		adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
			@Override
			public void onItemViewClick(View view, int position) {
				// Both the background and the join button lead to the same detail page; no join
				// request is sent from here.
				if (view.getId() == R.id.fl_bg || view.getId() == R.id.btn_join) {
					Bundle bundle = new Bundle();
					// The item's goodsId field is passed under the key "goodsId", which is the key
					// the detail page is given.
					bundle.putLong("goodsId", adapter.getItems().get(position).goodsId);
					redirectActivity(OrganizationDetailPage.class, bundle);
				}
			}
		});
		return adapter;
	}

	@Override
	protected String getDataPath() {
		return "organization/queryGoods";
	}

	@Override
	protected Observable<RxCacheResult<OrganizationPageJson>> getSearchResult(String url, String key, int page, int typeFlag) {
		// Only the keyword and page number are sent; url and typeFlag go unused.
		return ZMAPI.getZmApi(getApplicationContext()).getOrganization(key, page);
	}

	@Override
	protected String getShowTitle() {
		return "搜索";
	}
}
