/*
 * Base screen for actions that first need a verification code sent to the current user's phone
 * before submitting. initPage wires two click streams: the code button requests a code for
 * ZUser.user.mobileNo and runs a 60-second countdown on itself, and the commit button runs the
 * subclass's validate-and-request function. On success the page updates the user, broadcasts an
 * account change and closes. Subclasses supply the two views, the request function and updateUser,
 * and countdownSubscriber is the state shared between the countdown and onDestroy.
 */
package com.renmeza.zimmur.ui.user;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.common.ZimmurException;
import com.renmeza.zimmur.rx.view.RxClick;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 需要先向当前手机号发送验证码进行验证的页面的基类
 */
public abstract class BaseVerifyPage extends BasePage {

    protected Map<String, String> postParams = new HashMap<>();
    /**
     * Holds the running countdown so a new code request or onDestroy can stop it.
     */
    private Subscription countdownSubscriber;

    /**
     * Countdown length in seconds, used both as the filter bound and as the take() count.
     */
    private static final int COUNTDOWN = 60;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the page.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPage() {

        RxClick.clicks(getVerifyCodeClickView()).flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {
            @Override
            public Observable<RxCacheResult<BaseJson>> call(Void aVoid) {
                // Each click starts a request; onErrorResumeNext turns a failure into an empty
                // stream, so the click subscription stays alive and a failed request simply yields
                // no toast and no countdown.
                return ZMAPI.getZmApi(getApplicationContext()).getVerifyCode(ZUser.user.mobileNo, 1).subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Observable.<RxCacheResult<BaseJson>>empty());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                showToast(baseJsonRxCacheResult.getResultModel().msg);
                // A previous countdown is cancelled first so two timers never write to the same
                // button.
                if (countdownSubscriber != null && !countdownSubscriber.isUnsubscribed()) {
                    countdownSubscriber.unsubscribe();
                }
                // Ticks start one second after the response with value 0 and count up; take(60)
                // stops after values 0 through 59.
                countdownSubscriber = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .filter(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long along) {

                                return along < COUNTDOWN;
                            }
                        })
                        .take(COUNTDOWN)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long along) {
                                // l is the seconds left: tick 0 shows 60S, tick 58 shows 2S, and
                                // tick 59 gives 1, which re-enables the button and restores its
                                // plain label; before the first tick the button keeps its previous
                                // state.
                                long l = COUNTDOWN - along;
                                if (l > 1) {
                                    getVerifyCodeClickView().setEnabled(false);
                                    getVerifyCodeClickView().setText("获取验证码\n(" + (l) + "S)");
                                } else {
                                    getVerifyCodeClickView().setEnabled(true);
                                    getVerifyCodeClickView().setText("获取验证码");
                                }
                            }
                        });
            }
        });

        // Errors from the subclass's function, including validation failures raised as
        // ZimmurException, reach retry, which dismisses the dialog, toasts only ZimmurException
        // messages and resubscribes so later clicks still work.
        RxClick.clicksWithDialog(getCommitButton(), getDialog())
                .flatMap(getValidateFunc1())
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer integer, Throwable throwable) {
                        getDialog().dismiss();
                        if (throwable instanceof ZimmurException) {
                            showToast(throwable.getMessage());
                        }
                        throwable.printStackTrace();

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getDialog().dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        // The dialog is dismissed on every response before the code is checked.
                        getDialog().dismiss();

                        BaseJson resultModel = baseJsonRxCacheResult.getResultModel();
                        if ("000000".equals(resultModel.code)) {
                            // On success the subclass updates the local user, a local broadcast
                            // under the action string below tells listeners the account changed,
                            // and the page finishes; the server msg is toasted whether or not the
                            // call succeeded.
                            updateUser();

                            Intent intent = new Intent("popolook_accountinfochange");
                            LocalBroadcastManager.getInstance(BaseVerifyPage.this).sendBroadcast(intent);
                            finish();

                        }
                        showToast(resultModel.msg);
                    }
                });
    }

    /**
     * Maps a commit click to the request observable; returning Observable.error with a
     * ZimmurException makes retry toast its message.
     */
    protected abstract Func1<Void, Observable<RxCacheResult<BaseJson>>> getValidateFunc1();

    protected abstract View getCommitButton();

    protected abstract TextView getVerifyCodeClickView();

    /**
     * Runs on the main thread after the server accepts the change.
     */
    protected abstract void updateUser();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its main-thread callbacks no longer touch this page's views.
        if (countdownSubscriber != null && !countdownSubscriber.isUnsubscribed()) {
            countdownSubscriber.unsubscribe();
        }
    }
}
