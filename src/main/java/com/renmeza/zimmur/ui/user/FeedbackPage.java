/*
 * Lets the user type feedback and submit it. The commit button is enabled only while the text
 * field holds text; clicks, thinned to one per 500 ms, each read the text and send it to the
 * feedback API, with the progress dialog dismissed on every outcome. The server's message is shown
 * as a toast, and the page closes when the reply code is 000000.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.rx.view.RxClick;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class FeedbackPage extends BasePage {

    @Bind(R.id.toolbar)         Toolbar toolbar;
    @Bind(R.id.feedback_content) EditText feedbackContent;
    @Bind(R.id.feedback_commit) Button feedbackCommit;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the page; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("意见反馈");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);


        RxTextView.textChanges(feedbackContent).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // RxTextView emits the current text on subscribe, so an empty field leaves the
                // button disabled from the start.
                if (charSequence.length() > 0)
                    feedbackCommit.setEnabled(true);
                else
                    feedbackCommit.setEnabled(false);
            }
        });

        // throttleLast keeps only the final click of each 500 ms window, so rapid taps send a
        // single request.
        RxClick.clicksWithDialog(feedbackCommit, getDialog()).throttleLast(500, TimeUnit.MILLISECONDS).flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {
            @Override
            public Observable<RxCacheResult<BaseJson>> call(Void aVoid) {
                String st = feedbackContent.getText().toString();
                return ZMAPI.getZmApi(getApplicationContext()).feedback(st,"","")
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                e.printStackTrace();
                                getDialog().dismiss();
                                showToast("提交失败，请重试");
                            }
                        })
                        .onErrorResumeNext(Observable.<RxCacheResult<BaseJson>>empty());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                getDialog().dismiss();
            }

            @Override
            public void onNext(RxCacheResult<BaseJson> json) {
                BaseJson resultModel = json.getResultModel();
                getDialog().dismiss();
                showToast(resultModel.msg);
                // The reply's message is shown whatever the code; only 000000 closes the page.
                if ("000000".equals(resultModel.code)) {
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutResources() {
        return R.layout.feedback;
    }

}
