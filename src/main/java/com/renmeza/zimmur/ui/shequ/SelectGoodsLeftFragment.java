/*
 * Builds a vertical strip of radio buttons for goods categories and tells the paired
 * SelectGoodsRightFragment which one is checked. initPage starts the category request and
 * subscribes to check changes right away, so the listener already exists when the buttons arrive.
 * For each response, the doOnNext step first empties the group and pins a "收藏" button at the top;
 * the subscribe step then appends one button per category and checks the first. Checked ids reach
 * SelectGoodsRightFragment.checkChange only after 500 ms without a further change, so
 * setRightFragment must have been called by then.
 */
package com.renmeza.zimmur.ui.shequ;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.widget.RxRadioGroup;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.TypeBean;
import com.renmeza.zimmur.bean.yijiang.TypeJson;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.ZLog;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectGoodsLeftFragment extends BaseFragment {

    private RadioGroup typeGroup;
    private SelectGoodsRightFragment rightFragment;

    public void setRightFragment(SelectGoodsRightFragment rightFragment) {
        this.rightFragment = rightFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The group is created in code rather than inflated: its width wraps the buttons and its
        // height fills the parent.
        typeGroup = new RadioGroup(getContext());
        typeGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return typeGroup;
    }

    @Override
    public void initPage() {
        // getType only starts an asynchronous request, so addListener runs before any button
        // exists and catches the checks made when the result lands.
        getType();
        addListener();
    }

    private void addListener() {
        // Rebuilding the group first fires clearCheck and then the first category's check. The 500
        // ms debounce folds that burst into the last id, so the right fragment loads once.
        RxRadioGroup.checkedChanges(typeGroup).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Passes the group's checked id: a category's typeId, the "收藏" button's
                        // layout id, or -1 when nothing is checked. It throws if setRightFragment
                        // was never called.
                        rightFragment.checkChange(integer);
                    }
                });
    }

    /**
     * 获取类型数据
     */
    private void getType() {
        // Icon edge length in whole pixels, applied to every loaded icon through Glide's override.
        final int size = (int) getResources().getDimension(R.dimen.c_48px);
        ZMAPI.getZmApi(getActivity()).getGoodsCategory(1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .doOnNext(new Action1<RxCacheResult<TypeJson>>() {  //增加第一个收藏分类
                    @Override
                    public void call(RxCacheResult<TypeJson> typeJsonRxCacheResult) {
                        // doOnNext runs before the subscribe action for the same result, so this
                        // clear-and-prepend always happens before the categories are appended.
                        typeGroup.removeAllViewsInLayout();
                        typeGroup.clearCheck();
                        // This button's id is never overwritten, so its checked id stays whatever
                        // the layout assigns. The right fragment compares against that id to
                        // choose the favorites request.
                        final RadioButton rb = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.fenlei_radiobutton, typeGroup, false);
                        rb.setText("收藏");
                        Glide.with(getActivity()).asDrawable()
                                .load(R.mipmap.shoucang_icon)
                                .apply(GLideRequestOptionFactory.getDefaultUserIcon(getActivity())
                                        .override(size)).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                rb.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                            }
                        });
                        // Index 0 keeps it above the categories that the subscribe step appends
                        // after it.
                        typeGroup.addView(rb,0);
                    }
                })
                .subscribe(new Action1<RxCacheResult<TypeJson>>() {
                    @Override
                    public void call(RxCacheResult<TypeJson> typeJsonRxCacheResult) {
                        int index = 0;
                        for (final TypeBean type : typeJsonRxCacheResult.getResultModel().data) {
                            final RadioButton rb = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.fenlei_radiobutton, typeGroup, false);
                            rb.setText(type.typeName);
                            // typeId doubles as the view id, which is what the RadioGroup reports
                            // on a check and what the right fragment later sends to getGoods as
                            // the category.
                            rb.setTag(type.typeId);
                            rb.setId(type.typeId);
                            // Only the first category is pre-checked. For categories A, B, C,
                            // index is 0 for A, so A is checked and B and C are not.
                            if (index++ == 0) {
                                rb.setChecked(true);
                            }
                            // The icon loads asynchronously: the button is added at once without
                            // an icon and gets its left drawable when Glide delivers it.
                            Glide.with(getActivity()).asDrawable()
                                    .load(ImageUrlGenerator.getFullImageUrl(type.typeIcon))
                                    .apply(GLideRequestOptionFactory.getDefaultUserIcon(getActivity())
                                    .override(size)).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    ZLog.d("drawable ready");
                                    rb.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                                }
                            });
                            // RadioGroup.addView takes the already-checked state of the first
                            // button as the group's checked id, which fires the change seen by
                            // addListener.
                            typeGroup.addView(rb);
                        }
                    }
                });
    }

}
