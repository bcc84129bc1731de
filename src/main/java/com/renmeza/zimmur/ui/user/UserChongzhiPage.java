/*
 * Lets the user pick one of six amounts and request a payment order for it. Each amount radio
 * button carries its value in its tag, and the shared check listener copies it into chongzhiMoney
 * and unchecks the previous choice. Pressing commit sends chongzhiMoney through ZMAPI.chongzhi
 * and, on a success code, opens PayPage with the returned PayJson. A pay success broadcast then
 * closes the page.
 */
package com.renmeza.zimmur.ui.user;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.shequ.PayJson;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.rx.view.RxClick;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.shequ.PayPage;
import com.renmeza.zimmur.widget.UserInfoItem;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/****
 *  充值界面
 ***/
public class UserChongzhiPage extends BasePage {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The amount sent on commit; it starts at 10 to match chongzhi10, which initPage sets as the
     * current selection.
     */
    double chongzhiMoney;
    @Bind(R.id.chongzhi_yueinfo)
    UserInfoItem chongzhiYueinfo;
    @Bind(R.id.chongzhi_radioGroup)
    RadioGroup chongzhiRadioGroup;
    @Bind(R.id.chongzhi_commit)
    Button chongzhiCommit;
    @Bind(R.id.chongzhi_10)
    RadioButton chongzhi10;
    @Bind(R.id.chongzhi_20)
    RadioButton chongzhi20;
    @Bind(R.id.chongzhi_30)
    RadioButton chongzhi30;
    @Bind(R.id.chongzhi_40)
    RadioButton chongzhi40;
    @Bind(R.id.chongzhi_50)
    RadioButton chongzhi50;
    @Bind(R.id.chongzhi_60)
    RadioButton chongzhi60;
    /**
     * The checked button is tracked by hand: each new check unchecks currentSelectButton before
     * replacing it.
     */
    RadioButton lastSelectedButton;
    RadioButton currentSelectButton;
    private Subscription paySubscrition;

    @Override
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
        getSupportActionBar().setTitle("余额充值");
        // curJe is shown with two decimals, so 25 becomes "25.00".
        chongzhiYueinfo.setContentText(String.format("%.2f", ZUser.user.accountInfo.curJe));
        chongzhiMoney = 10;
        // Each button gets its own listener instance; they hold no state and work only on the
        // page's fields.
        chongzhi10.setOnCheckedChangeListener(new ChongzhiCheckListener());
        chongzhi20.setOnCheckedChangeListener(new ChongzhiCheckListener());
        chongzhi30.setOnCheckedChangeListener(new ChongzhiCheckListener());
        chongzhi40.setOnCheckedChangeListener(new ChongzhiCheckListener());
        chongzhi50.setOnCheckedChangeListener(new ChongzhiCheckListener());
        chongzhi60.setOnCheckedChangeListener(new ChongzhiCheckListener());
        lastSelectedButton = chongzhi10;
        currentSelectButton = chongzhi10;

        // The amount is read when each click arrives, so the request uses the latest selection,
        // and the network call runs on the io scheduler.
        RxClick.clicksWithDialog(chongzhiCommit, getDialog()).flatMap(new Func1<Void, Observable<RxCacheResult<PayJson>>>() {
            @Override
            public Observable<RxCacheResult<PayJson>> call(Void aVoid) {
                return ZMAPI.getZmApi(getApplicationContext()).chongzhi(chongzhiMoney).subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // retry() below resubscribes after any error and swallows it, so the dialog is
                // dismissed here. The resubscription also restores the click stream, so later
                // presses still send requests.
                throwable.printStackTrace();
                getDialog().dismiss();
            }
        }).retry().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<PayJson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                getDialog().dismiss();
            }

            @Override
            public void onNext(RxCacheResult<PayJson> payJsonRxCacheResult) {
                PayJson resultModel = payJsonRxCacheResult.getResultModel();

                // A success code passes the whole PayJson to PayPage under the "data" key, and any
                // other code is shown as a toast. The dialog is dismissed either way.
                if ("000000".equals(resultModel.code)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", resultModel);
                    redirectActivity(PayPage.class, bundle);
                } else {
                    showToast(resultModel.code);
                }
                getDialog().dismiss();
            }
        });
        // A Pay.SUCCESS pay broadcast shows a toast and closes this page. The account fragment
        // listens for the same action to add the amount to the balance. Released in onDestroy.
        paySubscrition = RxBroadcast.fromLocalBroadcast(this, new IntentFilter("popolook_pay"))
                .subscribe((data) -> {
                    int statusint = data.getIntExtra("status", Zimmur.Broadcast.Pay.FAILD);
                    if (statusint == Zimmur.Broadcast.Pay.SUCCESS) {
                        showToast("充值成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        butterknife.ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the broadcast subscription so a later pay broadcast does not call showToast or
        // finish on a destroyed activity.
        paySubscrition.unsubscribe();
    }

    @Override
    public int getLayoutResources() {
        return R.layout.chongzhi;
    }


    /**
     * Runs both when a button is checked and when it is unchecked; only the newly checked button
     * acts.
     */
    class ChongzhiCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // The tag must parse as a double, so "30" gives 30.0. A null tag, or text that is
                // not a number, throws.
                chongzhiMoney = Double.parseDouble(buttonView.getTag().toString());
                lastSelectedButton = currentSelectButton;
                // Unchecking fires this listener again with isChecked false, which does nothing,
                // so there is no loop. Example: chongzhi10 is current and the user checks
                // chongzhi30 with tag "30". chongzhi10 is unchecked, chongzhi30 becomes current
                // and the amount becomes 30.
                lastSelectedButton.setChecked(false);
                currentSelectButton = (RadioButton) buttonView;
            }
        }
    }
}
