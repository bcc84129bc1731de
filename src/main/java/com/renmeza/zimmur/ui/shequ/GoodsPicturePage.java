/*
 * Picture viewer for goods. initPage makes the toolbar the action bar with a back arrow, fills a
 * non-looping, manually swiped banner from the "list" extra, and opens it at the "position" extra.
 */
package com.renmeza.zimmur.ui.shequ;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.holder.BrowseGoodPictureBanner;
import com.renmeza.zimmur.ui.BasePage;

import java.util.ArrayList;

public class GoodsPicturePage
	extends BasePage {

	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.banner)
	ConvenientBanner<BannerBean> banner;

	@Override
	public void initPage() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
		// A missing "position" extra gives 0, the first picture.
		int position = getExtras().getInt("position");
		ArrayList<BannerBean> beans = getExtras().getParcelableArrayList("list");
		banner.stopTurning();
		banner.setCanLoop(false);
		banner.setManualPageable(true);
		banner.setPageIndicator(new int[]{
			R.mipmap.banner_normal,
			R.mipmap.banner_selected
		});
		getDialog().show();
		// Each page gets a new BrowseGoodPictureBanner holder.
		banner.setPages(new CBViewHolderCreator<BrowseGoodPictureBanner>() {
			@Override
			public BrowseGoodPictureBanner createHolder(
				View itemView) {
				return new BrowseGoodPictureBanner();
			}
		}, beans);
		getDialog().dismiss();
		// The start page is set only after setPages, because the pages must exist before one can
		// be selected.
		banner.setcurrentitem(position);

	}

	@Override
	public int getLayoutResources() {
		return R.layout.goods_picture;
	}
}
