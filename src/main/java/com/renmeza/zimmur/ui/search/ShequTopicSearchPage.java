/*
 * Community topic search that also lets the user favorite a topic from the results. Tapping a
 * row's main area or image opens CommunityTopicDetailsPage. Tapping the favorite checkbox sends a
 * favorite request when the user is logged in. If the user is not logged in, the box is flipped
 * back at once. If the request errors or returns a non-success code, shoucang flips the box back
 * too. The undoing flag marks those programmatic flips so the item-click handler does not treat
 * them as new taps.
 */
package com.renmeza.zimmur.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.shequ.ShequTopicPageJson;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage;
import com.renmeza.zimmur.ui.shequ.adapter.ShequTopicAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 社区-话题-搜索
 */
public class ShequTopicSearchPage extends BaseSearchPage<ShequTopicPageJson> {
	// Set while a failed tap's toggle is undone, so the box's change listener sends no request.
	boolean undoing;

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
		ShequTopicAdapter adapter = new ShequTopicAdapter(this);
		adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
					@Override
					public void onItemViewClick(View view, int position) {
						if (view.getId() == R.id.main || view.getId() == R.id.topic_image) {
							Bundle bundle = new Bundle();
							bundle.putLong("topicId", adapter.getItems().get(position).topicId);
							bundle.putSerializable("user", adapter.getItems().get(position).user);
							bundle.putLong("userId", adapter.getItems().get(position).user.userId);
							redirectActivity(CommunityTopicDetailsPage.class, bundle);
						} else if (view.getId() == R.id.topic_shoucang && !undoing) {
							if (CheckLoginStatus.checkStatus(getBaseContext()))
								shoucang(view);
							else {
								CheckBox checkBox = (CheckBox) view;
								// Without a login the box's checked state is inverted again, which
								// restores the state it had before the tap.
								checkBox.setChecked(!checkBox.isChecked());
							}
						}
					}
				}

		);
		return adapter;
	}

	private void shoucang(final View view) {
		// The topic id comes from the view's tag, which must hold a Long; the cast unboxes it and
		// fails on null or any other type.
		final long topicId = (long) view.getTag();
		// The request runs on the io scheduler, and the callbacks run on the main thread because
		// they change the CheckBox and show toasts.
		ZMAPI.getZmApi(getApplicationContext()).shequShoucang(topicId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				// On a request error the tap's toggle is undone and a message is shown.
				e.printStackTrace();
				CheckBox checkBox = (CheckBox) view;
				// undoing is set and cleared around a synchronous setChecked, so it is true only
				// while that one flip runs.
				undoing = true;
				checkBox.setChecked(!checkBox.isChecked());
				undoing = false;
				showToast("收藏失败");
			}

			@Override
			public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
				BaseJson result = baseJsonRxCacheResult.getResultModel();
				// "000000" is the success code; any other code flips the box back, and the
				// server's msg is shown as a toast in both cases.
				if (!"000000".equals(result.code)) {
					CheckBox checkBox = (CheckBox) view;
					undoing = true;
					checkBox.setChecked(!checkBox.isChecked());
					undoing = false;
				}
				showToast(result.msg);
			}
		});
	}

	@Override
	protected Observable<RxCacheResult<ShequTopicPageJson>> getSearchResult(String url, String key, int page, int typeFlag) {
		// Only the keyword and page number are sent; url and typeFlag go unused.
		return ZMAPI.getZmApi(getApplicationContext()).getShequTopic(key, page);
	}
}
