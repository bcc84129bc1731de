/*
 * Shows one community user's topics, with a header holding the user's profile and a follow
 * checkbox above a vertical list of that user's topics. initPage reads the user and userId extras,
 * sets up the toolbar and list, then requests the first page of topics. The reply fills the
 * adapter and replaces user with the server's profile, which bindingUserInfo draws into the
 * header. Tapping a topic opens CommunityTopicDetailsPage with the topic id and the current user.
 * Clicks on the follow checkbox feed two separate subscriptions that each call shequGuanzhu and
 * log the result.
 */
package com.renmeza.zimmur.ui.shequ;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.UserBean;
import com.renmeza.zimmur.bean.shequ.ShequTopicPageJson;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.common.ZMSubscriber;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.shequ.adapter.TopicPersonAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.ZLog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommunityTopicListPage extends BasePage {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.topic_guanzhu)
    CheckBox topicGuanzhu;
    @Bind(R.id.recyclerViewTopic)
    RecyclerView recyclerViewTopic;
    @Bind(R.id.topic_userhead)
    RoundedImageView topicUserhead;
    @Bind(R.id.topic_username)
    TextView topicUsername;
    @Bind(R.id.topic_zhiye)
    TextView topicZhiye;
    @Bind(R.id.topic_shenfen)
    TextView topicShenfen;
    @Bind(R.id.topic_wenzhangcount)
    TextView topicWenzhangcount;
    @Bind(R.id.topic_zhifen)
    TextView topicZhifen;
    @Bind(R.id.topic_xiaoxi)
    ImageButton topicXiaoxi;
    @Bind(R.id.topic_shenfenicon)
    ImageView topicShenfenicon;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private TopicPersonAdapter adapter;

    /**
     * Page number sent with the topic request. Nothing here changes it, so on a successful reply
     * the branch that resets and fills the list runs every time.
     */
    private int pageNow = 1;
    /**
     * Id of the user whose topics are listed. Bundle.getLong yields 0 when the key is missing.
     */
    private long userId;
    /**
     * Starts as the optional extra and is replaced by the profile in the first page reply. It
     * stays null until one of them supplies it.
     */
    private UserBean user;

    /**
     * The up arrow closes the page, and every item, home included, still reaches the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPage() {
        // The dialog stays up until the topic request either fails or delivers its reply.
        getDialog().show();
        if (getExtras().getSerializable("user") != null) {
            user = (UserBean) getExtras().getSerializable("user");
        }
        userId = getExtras().getLong("userId");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);

        // getDimension returns pixels as a float. The cast drops the fraction before the value
        // goes to the item decoration.
        int offset = (int) getResources().getDimension(R.dimen.c_12px);

        recyclerViewTopic.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTopic.addItemDecoration(new RecyclerViewItemDecoration(0, "#EBEBEB", offset, 0, 0));

        adapter = new TopicPersonAdapter(CommunityTopicListPage.this);
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int position) {
                // position indexes the adapter's items. The bundle reads user.userId, so user must
                // already be set, either from the extras or from the first reply.
                long topicId = adapter.getItems().get(position).topicId;

                Bundle bundle = new Bundle();
                bundle.putLong("topicId", topicId);
                bundle.putSerializable("user", user);
                bundle.putLong("userId", user.userId);
                redirectActivity(CommunityTopicDetailsPage.class, bundle);
            }
        });

        // The request runs on the io thread and its callbacks on the main thread, so they can
        // touch views and the dialog.
        ZMAPI.getZmApi(getApplicationContext()).getShequUserTopics(pageNow, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZMSubscriber<RxCacheResult<ShequTopicPageJson>>(this) {
                    @Override
                    public void onErrorRunUIThread(Throwable e) {
                        super.onErrorRunUIThread(e);
                        // Dismissing here keeps a failed load from leaving the dialog on screen.
                        getDialog().dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<ShequTopicPageJson> modelRxCacheResult) {
                        getDialog().dismiss();
                        ShequTopicPageJson json = modelRxCacheResult.getResultModel();

                        // A reply whose code differs from the string compared here only closes the
                        // dialog and changes nothing else.
                        if ("000000".equals(json.code)) {
                            if (pageNow == 1) {
                                // The adapter is attached only once data has arrived. The header
                                // is then redrawn from the server's profile rather than the extra.
                                adapter.recycle();
                                recyclerViewTopic.setAdapter(adapter);
                                adapter.addAll(json.data.itemList);
                                user = json.data.userInfo;//获取用户的基本信息
                                bindingUserInfo(user);
                            }
                        }
                    }

                });

        // First follow pipeline. A click from a logged-out user is dropped and the checkbox is
        // unticked again, so it does not stay checked without a request.
        RxView.clicks(topicGuanzhu).filter(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                boolean isLogin = CheckLoginStatus.checkStatus(getBaseContext(), false);
                if (!isLogin) {
                    topicGuanzhu.setChecked(isLogin);
                }
                return isLogin;
            }
        }).flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {

            @Override
            public Observable<RxCacheResult<BaseJson>> call(Void aVoid) {
                // Each accepted click requests shequGuanzhu for the userId extra on the io thread.
                return ZMAPI.getZmApi(getApplicationContext()).shequGuanzhu(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        }).map(new Func1<RxCacheResult<BaseJson>, BaseJson>() {
            @Override
            public BaseJson call(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                return baseJsonRxCacheResult.getResultModel();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseJson>() {
            @Override
            public void call(BaseJson baseJson) {
                ZLog.d(baseJson.msg);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ZLog.d("guanzhu error " + e);
            }
        });

        // 关注按钮的单击事件
        RxView.clicks(topicGuanzhu).throttleLast(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {
                    // Second pipeline on the same clicks. throttleLast passes at most one click
                    // per 500 ms window, the latest one, and the request uses user.userId instead
                    // of the extra.
                    @Override
                    public Observable<RxCacheResult<BaseJson>> call(Void aVoid) {
                        return ZMAPI.getZmApi(getApplicationContext()).shequGuanzhu(user.userId);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // An error ends this subscription without any action, and later clicks no
                    // longer reach it.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        ZLog.d("guanzhu result " + baseJsonRxCacheResult.getResultModel().msg);
                    }
                });
        // Draws the header at once from the extra when one was passed. The network reply redraws
        // it later.
        bindingUserInfo(user);

    }


    private void bindingUserInfo(UserBean user) {
        // With no profile yet, the header keeps the layout's defaults.
        if (user == null) {
            return;
        }
        getSupportActionBar().setTitle(user.nickName + "的话题");
        // The role icon is replaced only for the category code compared here. For any other code
        // the layout's image stays.
        if ("xk".equals(user.categoryCode)) {
            topicShenfenicon.setImageResource(R.mipmap.xingke_main_02_normal);
        }
        // Only the value 1 ticks the checkbox. Any other value unticks it, which also clears a
        // tick left from an earlier bind.
        if (user.isConcern == 1) {
            topicGuanzhu.setChecked(true);
        } else {
            topicGuanzhu.setChecked(false);
        }
        topicUsername.setText(user.nickName);
        topicZhiye.setText(user.occupation);
        // Each line formats a string resource with the value and parses the result as HTML, so
        // markup in the resource styles the text.
        topicShenfen.setText(Html.fromHtml(getString(R.string.shequ_item_shenfen, user.categoryName)));
        topicWenzhangcount.setText(Html.fromHtml(getString(R.string.shequ_item_wenzhang, user.topicNum)));
        topicZhifen.setText(Html.fromHtml(getString(R.string.shequ_item_zhifen, user.followNum)));
        // The stored icon path is turned into a full URL before loading. The request options
        // supply the default user icon.
        Glide.with(this).load(ImageUrlGenerator.getFullImageUrl(user.userIcon)).apply(GLideRequestOptionFactory.getDefaultUserIcon(this)).into(topicUserhead);
    }


    @Override
    public int getLayoutResources() {
        // The layout whose ids the binder looks up for the fields above.
        return R.layout.shequ_topic;
    }
}
