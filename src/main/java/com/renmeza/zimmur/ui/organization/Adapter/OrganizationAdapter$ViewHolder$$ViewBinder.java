/*
 * Copies the views of one organization list row into the matching fields of an
 * OrganizationAdapter.ViewHolder, and clears them again. bind looks up each of the thirteen views
 * by its resource id in the source and casts it to the field's type. unbind sets the same thirteen
 * fields to null, so the two methods must name the same fields or a view would stay referenced
 * after release.
 */
package com.renmeza.zimmur.ui.organization.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.renmeza.zimmur.R;

/**
 * The type parameter lets the binder fill any subclass of the holder, because only the holder's
 * own fields are written.
 */
public class OrganizationAdapter$ViewHolder$$ViewBinder<T extends OrganizationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView gets a description string that names the field for its error message, and
    // castView checks the view against the declared widget type. A layout that lacks an id, or
    // uses another widget for it, therefore fails during binding instead of later when the field
    // is used.
    target.mIvImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'"), R.id.iv_image, "field 'mIvImage'");
    target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTvTitle'"), R.id.tv_goodtitle, "field 'mTvTitle'");
    target.mTvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
    target.mTvStandardPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_standardPrice, "field 'mTvStandardPrice'"), R.id.tv_standardPrice, "field 'mTvStandardPrice'");
    target.mBtnJoin = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_join, "field 'mBtnJoin'"), R.id.btn_join, "field 'mBtnJoin'");
    target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'"), R.id.progressBar, "field 'mProgressBar'");
    target.mTvOrdernum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ordernum, "field 'mTvOrdernum'"), R.id.tv_ordernum, "field 'mTvOrdernum'");
    target.mCvTime = (CountdownView) finder.castView((View) finder.findRequiredView(source, R.id.cv_time, "field 'mCvTime'"), R.id.cv_time, "field 'mCvTime'");
    target.mIvDone = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_done, "field 'mIvDone'"), R.id.iv_done, "field 'mIvDone'");
    target.mFlBg = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_bg, "field 'mFlBg'"), R.id.fl_bg, "field 'mFlBg'");
    target.mTvLab = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_lab, "field 'mTvLab'"), R.id.tv_lab, "field 'mTvLab'");
    target.mTvDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'"), R.id.tv_day, "field 'mTvDay'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the row's views be released while the holder object itself lives
    // on.
    target.mIvImage = null;
    target.mTvName = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvStandardPrice = null;
    target.mBtnJoin = null;
    target.mProgressBar = null;
    target.mTvOrdernum = null;
    target.mCvTime = null;
    target.mIvDone = null;
    target.mFlBg = null;
    target.mTvLab = null;
    target.mTvDay = null;
  }
}
