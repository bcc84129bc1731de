/*
 * Shows one community topic. The page reads topicId and userId from the extras, loads the topic
 * from the network, and fills the author header, text, pictures, goods row and first comments from
 * the result. initPage sets up listeners and starts the topic request. Its onNext calls
 * bindingUserInfo and bindingViews, and bindingViews calls generatePinglun, which creates
 * mCommentListAdapter, so refreshComment works only after the topic has loaded. Sending a comment
 * and clicking topicShoucang or topicDetailsGuanzhu run as RxJava click streams that check login
 * and then call ZMAPI. topicJson, user, replyUser and isUserReward are the state these callbacks
 * share.
 */
package com.renmeza.zimmur.ui.shequ;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.telleren.androidlabelview.ImageLabelView;
import com.telleren.androidlabelview.LabelView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.PictureBean;
import com.renmeza.zimmur.bean.UserBean;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.shequ.CommentBean;
import com.renmeza.zimmur.bean.shequ.CommentListJson;
import com.renmeza.zimmur.bean.shequ.ShequCommentBean;
import com.renmeza.zimmur.bean.shequ.ShequTopicJson;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.common.CustomLinkMovementMethod;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.common.ZimmurException;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.common.BrowserPage;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.index.adapter.FenleiGoodsAdapter;
import com.renmeza.zimmur.ui.jiading.JiadingDetailsPage;
import com.renmeza.zimmur.ui.shequ.adapter.CommentListAdapter;
import com.renmeza.zimmur.ui.shequ.adapter.CommunityTopicAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.InputManager;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.util.ZLog;
import com.renmeza.zimmur.util.ZTimeUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 话题详情
 */
public class CommunityTopicDetailsPage extends BasePage {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.topic_details_userhead)
    RoundedImageView topicDetailsUserhead; //头像

    @Bind(R.id.topic_details_username)
    TextView topicDetailsUsername; // 用户名

    @Bind(R.id.topic_details_zhiye)
    TextView topicDetailsZhiye; // 用户职业

    @Bind(R.id.topic_details_shenfen)
    TextView topicDetailsShenfen; // 用户身份

    @Bind(R.id.topic_details_wenzhangcount)
    TextView topicDetailsWenzhangcount; // 文章数量

    @Bind(R.id.topic_details_zhifen)
    TextView topicDetailsZhifen; // 用户被关注量

    @Bind(R.id.topic_details_xiaoxi)
    ImageButton topicDetailsXiaoxi;

    /**
     * The checked state comes from user.isConcern. A click toggles it at once, and the stream in
     * shoucangOrDianzanOrGuanzhu flips it back when the request fails.
     */
    @Bind(R.id.topic_details_guanzhu)
    CheckBox topicDetailsGuanzhu; // 关注/取消关注

    @Bind(R.id.topic_details_title)
    TextView topicDetailsTitle; // 话题标题

    @Bind(R.id.topic_details_fatieren)
    TextView topicDetailsFatieren; // 话题发帖人

    @Bind(R.id.topic_details_fatieshi)
    TextView topicDetailsFatieshi; // 话题发帖时间

    @Bind(R.id.topic_details_zhuanfacount)
    TextView topicDetailsZhuanfacount; // 转发数量

    @Bind(R.id.topic_details_pingluncount)
    TextView topicDetailsPingluncount; // 评论数量

    @Bind(R.id.topic_details_liulangcount)
    TextView topicDetailsLiulangcount; // 浏览数量

    /**
     * Starts checked only when data.isCollect is 1. Clicks go through the same stream as the
     * follow box.
     */
    @Bind(R.id.topic_shoucang)
    CheckBox topicShoucang; // shoucang

    /**
     * Laid out horizontally in initPage. bindingViews hides it when goodsList is empty.
     */
    @Bind(R.id.topic_details_tuijianshangpin)
    RecyclerView topicDetailsTuijianshangpin; // 推荐商品 布局

    /**
     * generatePinglun gives it a layout manager that cannot scroll vertically, so the enclosing
     * nestedScrollView does the scrolling.
     */
    @Bind(R.id.topic_details_pinglunLayout)
    RecyclerView topicDetailsPinglunLayout; // 评论 布局


    @Bind(R.id.dash1)
    View dash1;

    @Bind(R.id.dash2)
    View dash2;

    @Bind(R.id.topic_details_content)
    TextView topicDetailsContent; // 话题内容

    /**
     * Set only when the author's categoryCode is "xk". Otherwise it keeps whatever image the
     * layout gives it.
     */
    @Bind(R.id.topic_details_type)
    ImageView topicDetailsType;

    /**
     * Its hint changes to name the user being answered when another user's comment name is tapped.
     * It goes back to R.string.inputcomment after a successful send.
     */
    @Bind(R.id.shequ_topic_edittextpinglun)
    EditText shequTopicEdittextpinglun; // 评论输入框

    /**
     * Stays disabled until the input first holds text. See the textChanges stream in initPage.
     */
    @Bind(R.id.shequ_topic_sendpinglun)
    Button shequTopicSendpinglun; // 发送评论按钮

    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @Bind(R.id.head_layout)
    LinearLayout headLayout;

    /**
     * bindingViews empties it each time a topic is bound.
     */
    @Bind(R.id.topic_details_images)
    LinearLayout topicDetailsImage;

    /**
     * Hidden until the scroll offset goes past the stored "height" value. The scroll listeners in
     * initPage and bindingViews show and hide it.
     */
    @Bind(R.id.top_button)
    ImageView mTopButton;

    @Bind(R.id.more_comment)
    TextView mMoreComment;

    /**
     * Shows topicPictures through communityTopicAdapter.
     */
    @Bind(R.id.topic_content)
    RecyclerView mTopicContent;

    @Bind(R.id.ll_morecomment)
    LinearLayout mLLMoreComment;

    /**
     * Goods adapter for topicDetailsTuijianshangpin. It is created in initPage and filled from
     * goodsList in bindingViews.
     */
    private FenleiGoodsAdapter adapter;
    WebView webView;
    /**
     * Pictures that carry a goodsId, keyed by the view that shows them. bindTopicContent fills
     * this map, and onWindowFocusChanged adds a LabelView for each entry.
     */
    HashMap<ImageLabelView, PictureBean> images = new HashMap<>();

    /**
     * Kept so onDestroy can unsubscribe the topic request.
     */
    private Subscriber<RxCacheResult<ShequTopicJson>> topicDetailsSubscriber;

    /**
     * Set when a comment row is tapped and cleared when the send button loses focus. It is static,
     * so every instance of this page shares it.
     */
    public static CommentBean commentBean;

    /**
     * The comment row click handler reads this static list by adapter position.
     */
    public static List<CommentBean> commentList;


    CommunityTopicAdapter communityTopicAdapter;

    /**
     * generatePinglun creates it each time a topic is bound. refreshComment replaces its items.
     */
    CommentListAdapter mCommentListAdapter;

    /**
     * Passed to CommentListPage when more comments are opened. generatePinglun sets it, and
     * appendPinglunView also sets it.
     */
    private boolean isUserReward;


    /**
     * Home closes the page, and menu_shared opens the share panel. In either case the item still
     * goes to the superclass, whose return value is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_shared:
                doShared();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates R.menu.shared, which supplies the menu_shared item handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shared, menu);
        return true;
    }


    /**
     * Read from the extras in initPage. A value of 0 or less closes the page before any request or
     * stream is set up.
     */
    private long topicId;

    /**
     * Optional extra. When it is positive, the follow request uses it instead of user.userId.
     */
    private long userId;

    /**
     * Author of the loaded topic. It stays null until the first network result arrives.
     */
    private UserBean user;

    /**
     * Taken from data.topicType and sent with follow requests.
     */
    private int topictype;


    /**
     * The last network result, null until it loads. generatePinglun, appendMsg, appendPinglunView
     * and DashangkSpan read topicJson.data directly, so they can run only after it is set.
     */
    private ShequTopicJson topicJson;


    @Override
    public int getLayoutResources() {
        return R.layout.topic_details;
    }


    /**
     * The comment being answered. It starts as an empty ShequCommentBean, and appendPinglunView
     * replaces it when another user's name is tapped. Its commentId goes with every comment sent.
     */
    private ShequCommentBean replyUser;

    /**
     * Sets up the page in order: toolbar, extras check, goods adapter, scroll listener, the topic
     * request, the goods row, then the comment input streams and the more-comments link. The early
     * return on a bad topicId skips every later step, so none of the streams or listeners exist on
     * that path.
     */
    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("话题详情");
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getLong returns 0 when the extra is absent, and the check below treats 0 as a missing
        // topic.
        topicId = getExtras().getLong("topicId");
        if (topicId <= 0) {
            finish();
            showToast("话题不存在");
            return;
        }
        userId = getExtras().getLong("userId");
        replyUser = new ShequCommentBean();
        adapter = new FenleiGoodsAdapter(this);
        // Only clicks on the item view with id main open NewWebPage, passing that item's goodsId.
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                if (view.getId() == R.id.main) {
                    YijiangGoodsBean good = adapter.getItems().get(position);
                    long goodsId = good.goodsId;
                    Bundle bundle = new Bundle();
                    bundle.putLong("goodsId", goodsId);
                    redirectActivity(NewWebPage.class, bundle);
                }
            }
        });
        dash1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dash2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mTopButton.setVisibility(View.GONE);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is the stored "height" preference parsed as an int, with "1920"
                // used when it is absent. A stored value that is not a number makes parseInt throw
                // here on every scroll. With the default, scrolling to 2000 shows the button and
                // scrolling back to 1900 hides it.
                if (scrollY > Integer.parseInt(SharedPreferenceUtil.getString("height", "1920"))) {
                    mTopButton.setVisibility(View.VISIBLE);
                } else {
                    mTopButton.setVisibility(View.GONE);
                }
            }
        });


        // The subscriber's onCompleted or onError closes this dialog.
        getDialog().show();
        Observable<RxCacheResult<ShequTopicJson>> observable = ZMAPI.getZmApi(getApplicationContext())
                .getShequTopicDetails(topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());


        topicDetailsSubscriber = new Subscriber<RxCacheResult<ShequTopicJson>>() {
            @Override
            public void onCompleted() {
                getDialog().dismiss();
            }

            @Override
            public void onError(Throwable e) {
                showToast("获取话题失败");
                e.printStackTrace();
                e.getMessage();
                getDialog().dismiss();
            }

            @Override
            public void onNext(RxCacheResult<ShequTopicJson> result) {
                // Results marked isCache are skipped, so the views are filled only from a network
                // result. bindingViews calls bindingUserInfo again with the same user, so the
                // header is bound twice for each result.
                if (!result.isCache()) {
                    topicJson = result.getResultModel();
                    user = topicJson.data.user;
                    topictype = topicJson.data.topicType;
                    bindingUserInfo(user);
                    bindingViews(topicJson);
                }
            }
        };
        observable.subscribe(topicDetailsSubscriber);


        // The c_12px dimension is given to the goods row's item decoration.
        int margin = (int) getResources().getDimension(R.dimen.c_12px);

        topicDetailsTuijianshangpin.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topicDetailsTuijianshangpin.addItemDecoration(new RecyclerViewItemDecoration(1, "#FFFFFF", margin, 0, 0));

        // 监听评论框的输入状态
        RxTextView.textChanges(shequTopicEdittextpinglun)
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence s) {
                        // Only non-empty text gets through. The first typed character enables the
                        // button, and it stays enabled if the box is emptied again, so the send
                        // chain below checks for empty text itself.
                        return s.length() > 0;
                    }
                })
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence seq) {
                        shequTopicSendpinglun.setEnabled(true);
                    }
                });
        // textChanges emits the current empty text as soon as it is subscribed, and the filter
        // drops it. Setting the button disabled here therefore leaves it disabled until the user
        // types.
        shequTopicSendpinglun.setEnabled(false);

        // Clicks are throttled to the last one in each 500 ms window, so three quick taps post
        // only once. A click is then dropped when the user is not logged in, turned into the
        // current input, dropped when the input is empty, and posted.
        RxView.clicks(shequTopicSendpinglun)
                .throttleLast(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Func1<Void, Boolean>()  // 验证登录状态
                {
                    @Override
                    public Boolean call(Void aVoid) {
                        return CheckLoginStatus.checkStatus(getBaseContext(), false);
                    }
                })
                .concatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void aVoid) {
                        String input = shequTopicEdittextpinglun.getText().toString();
                        return Observable.just(input);
                    }
                })
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return s.length() > 0;
                    }
                })
                .flatMap(new Func1<String, Observable<RxCacheResult<BaseJson>>>() {
                    @Override
                    public Observable<RxCacheResult<BaseJson>> call(String s) {
                        // While no comment has been tapped, replyUser is the empty bean made in
                        // initPage, and its commentId (0) is sent as the reply target.
                        return ZMAPI.getZmApi(getApplicationContext())
                                .shequTopicPinglun(s, topicId, replyUser.commentId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext(new Func1<Throwable, Observable<RxCacheResult<BaseJson>>>() {
                                    // A failed post is logged and turned into an empty stream. The
                                    // outer click stream therefore does not end, and later taps
                                    // can still send.
                                    @Override
                                    public Observable<RxCacheResult<BaseJson>> call(Throwable e) {
                                        e.printStackTrace();
                                        return Observable.empty();
                                    }
                                });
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
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> result) {
                        // Any code other than "000000" shows the server message and leaves the
                        // typed text in place for another try.
                        if (!"000000".equals(result.getResultModel().code)) {
                            showToast(result.getResultModel().msg);
                            return;
                        }
                        // The comments are reloaded, so the new one shows in the comment list. The
                        // text must be read before it is cleared below.
                        String s = shequTopicEdittextpinglun.getText().toString();
                        ShequCommentBean pinglun = new ShequCommentBean();
                        pinglun.topicId = topicId;
                        pinglun.createUserName = ZUser.user.nickName;
                        pinglun.createUserId = ZUser.user.userId;
                        pinglun.createCategoryName = ZUser.user.categoryName;
                        pinglun.createCode = ZUser.user.categoryCode;

                        pinglun.userCategoryName = replyUser.createCategoryName;
                        pinglun.userName = replyUser.createUserName;
                        pinglun.userCode = replyUser.createCode;
                        pinglun.userId = replyUser.createUserId;

                        pinglun.content = s;
                        refreshComment();
                        ZLog.d(result.getResultModel().msg);
                        shequTopicEdittextpinglun.setHint(R.string.inputcomment);
                        // The hint is reset but replyUser is not, so the next comment still goes
                        // out with the same commentId.
                        shequTopicEdittextpinglun.getText().clear();
                        InputManager.getInstances(CommunityTopicDetailsPage.this).hideSoftInput(shequTopicEdittextpinglun);
                    }
                });


        setGotTopButton(nestedScrollView, mTopButton);

        mMoreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full comment list with the topic id and the current isUserReward,
                // which gets its value when generatePinglun runs.
                Bundle bundle = new Bundle();
                bundle.putLong("topicId", topicId);
                bundle.putBoolean("isUserReward", isUserReward);
                redirectActivity(CommentListPage.class, bundle);
            }
        });
    }

    /**
     * Does the same reset as the send success path and adds a success toast. Like refreshComment,
     * it needs mCommentListAdapter from generatePinglun.
     */
    public void refreshpinglun() {

        refreshComment();

        shequTopicEdittextpinglun.setHint(R.string.inputcomment);
        shequTopicEdittextpinglun.getText().clear();
        InputManager.getInstances(CommunityTopicDetailsPage.this).hideSoftInput(shequTopicEdittextpinglun);
        showToast("评论成功");


    }

    /**
     * Requests comment page 1. A "000000" code replaces the adapter's items with data.itemList,
     * and any other code shows msg and keeps the list. Errors are only logged. Unlike the topic
     * request, cached results are applied as well.
     */
    private void refreshComment() {
        Observable<RxCacheResult<CommentListJson>> observable = ZMAPI.getZmApi(getApplicationContext())
                .getShequTopicCommentList(topicId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Subscriber<RxCacheResult<CommentListJson>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                e.getMessage();
            }

            @Override
            public void onNext(RxCacheResult<CommentListJson> result) {
                CommentListJson commentListJson = result.getResultModel();
                if ("000000".equals(commentListJson.code)) {
                    mCommentListAdapter.clear();
                    mCommentListAdapter.addAll(commentListJson.data.itemList);
                } else {
                    showToast(commentListJson.msg);
                }

            }
        });
    }


    /**
     * Runs on every focus change, whether focus is gained or lost. Each run adds another pre-draw
     * listener for each entry in images. None are removed here, and each one calls addLabel on
     * every pass once the view has a height.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // draw goods pictures here

        for (Map.Entry<ImageLabelView, PictureBean> entry : images.entrySet()) {
            final PictureBean pic = entry.getValue();
            final ImageLabelView imageView = entry.getKey();
            // The label shows the goods title, the price followed by its unit suffix, and the
            // goods content. The style value 1 is passed on unchanged.
            final LabelView labelView = new LabelView.Builder(this)
                    .setTexts(pic.goods.title, pic.goods.price + " 元", pic.goods.content)
                    .setStyle(1)
                    .create();
            imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Label positions are fractions of the measured size: a width of 1080 with
                    // xPrecent 0.5 places the label at x = 540.
                    // Passes before layout, while the height is 0, are skipped.
                    int height = imageView.getMeasuredHeight();
                    int width = imageView.getMeasuredWidth();
                    if (height != 0) {
                        imageView.addLabel((int) (width * pic.xPrecent), (int) (height * pic.yPrecent), labelView);
                    }
                    // Returning true lets each frame draw even though a label was just added.
                    return true;
                }
            });
        }

    }


    /**
     * For each topic picture, adds an ImageLabelView followed by a memo TextView to mTopicContent.
     * Pictures that carry a goodsId are recorded in images, so onWindowFocusChanged can label
     * them.
     */
    private void bindTopicContent(ShequTopicJson topicJson) {

        for (PictureBean bean : topicJson.data.topicPictures) {
            ImageLabelView imageView = makeImageView();
            Glide.with(this)
                    .load(ImageUrlGenerator.getFullImageUrl("" + bean.fileInfo.fileid))
                    .apply(GLideRequestOptionFactory.getRealRealPicture(this))
                    .into(imageView);

            // Only pictures with a goodsId get a label and a click. typeFlag 1 opens
            // NewWebPage (goods H5 page), 2 opens JiadingDetailsPage, and any other value does nothing.
            if (bean.goodsId != 0) {
                images.put(imageView, bean);
                final long goodsId = bean.goodsId;
                final int typeFlag = bean.typeFlag;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("goodsId", goodsId);
                        if (1 == typeFlag) {
                            redirectActivity(NewWebPage.class, bundle);
                        } else if (2 == typeFlag) {
                            redirectActivity(JiadingDetailsPage.class, bundle);
                        }


                    }
                });
            }

            TextView memo = makeTextView();
            // memo is parsed as HTML, so any tags in it are rendered rather than shown as text.
            memo.setText(Html.fromHtml(bean.memo));

            mTopicContent.addView(imageView);
            mTopicContent.addView(memo);

        }
    }

    /**
     * Builds a single HTML page from the pictures and memos. Each img calls c(goodsId, typeFlag),
     * which forwards to the bannerImage interface, so ImageClickListener handles the tap. webView
     * must be set before this is called.
     */
    @Deprecated
    private void testWebView(ShequTopicJson topicJson) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<html>\n" +
                " <head>\n" +
                "  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" /> \n" +
                "  <meta charset=\"utf-8\" /> \n" +
                "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1,maximum-scale=1\" /> \n" +
                "  <meta http-equiv=\"cleartype\" content=\"on\" /> \n" +
                "  \n" +
                " </head> \n" +
                " <body style=\"font-family: 'Helvetica Neue', 'Hiragino Sans GB', 'Segoe UI', 'Microsoft Yahei', 微软雅黑, Tahoma, Arial, STHeiti, sans-serif;colorName: #333;\">\n" +
                "  <div class=\"main-container\" style=\"background: #fff;position: relative;min-height: 100%;background-colorName: #FFFFFF;width: 100%;z-index: 20;\"> \n" +
                "   <div class=\"htfx_center\" > \n" +
                "    <div class=\"content\" style=\"text-indent: 1rem;font-size: 13px;colorName: #6f6f6f;line-height: 22px;\"> ");
        for (PictureBean bean : topicJson.data.topicPictures) {
            buffer.append("<img style=\"width: 100%;\" src=\""+ImageUrlGenerator.getFullImageUrl(""+bean.fileInfo.fileid)+"\"         onclick=\"c('"+bean.goodsId+"', "+bean.typeFlag+")\"    /><div class=\"memo\" style=\"padding: 10px 0;\">\n" +
                    "      "+bean.memo+" \n" +
                    "     </div>\n");
        }
        buffer.append(" </div> \n" +
                "   </div> \n" +
                "  </div> \n" +
                " </body>\n" +
                "<script type=\"text/javascript\">   function c(a,b){       bannerImage.imageClick(a,b)   }</script></html>");

        // JavaScript and the bannerImage interface are set up before loadData, so the script
        // inside the page can reach imageClick.
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ImageClickListener(this), "bannerImage");
        webView.loadData(buffer.toString(), "text/html; charset=utf-8", "");
        webView.setWebViewClient(new HelloWebViewClient());
    }


    /**
     * Fills the page from one topic result, returning at once for null. Besides the text fields,
     * it sets up mTopicContent, the goods row and the comments through generatePinglun, then
     * attaches the topicShoucang and topicDetailsGuanzhu click streams. Every call adds another
     * item decoration and another pair of click subscriptions.
     */
    private void bindingViews(ShequTopicJson topicJson) {
        if (topicJson == null) return;
        communityTopicAdapter = new CommunityTopicAdapter(this);
        // Every orientation requested through setOrientation is replaced by HORIZONTAL. Vertical
        // scrolling is off so the outer scroll view handles it. generatePinglun later installs a
        // manager without the orientation override.
        mTopicContent.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void setOrientation(int orientation) {
                super.setOrientation(LinearLayout.HORIZONTAL);
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        int line = (int) getResources().getDimension(R.dimen.c_1px);
        mTopicContent.addItemDecoration(new RecyclerViewItemDecoration(LinearLayoutManager.HORIZONTAL, "#EBEBEB", line, 0, 0));
        mTopicContent.setItemAnimator(new DefaultItemAnimator());
        mTopicContent.setAdapter(communityTopicAdapter);

        // NestedScrollView holds a single scroll-change listener, so this one replaces the
        // listener set in initPage and repeats its top-button logic.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > Integer.parseInt(SharedPreferenceUtil.getString("height", "1920"))) {
                    mTopButton.setVisibility(View.VISIBLE);
                } else {
                    mTopButton.setVisibility(View.GONE);
                }
            }
        });

        communityTopicAdapter.addAll(topicJson.data.topicPictures);

        bindingUserInfo(topicJson.data.user);
        topicDetailsFatieren.setText(Html.fromHtml(getString(R.string.shequ_item_fatieren, "" + topicJson.data.user.nickName

        )));
        topicDetailsLiulangcount.setText(Html.fromHtml(getString(R.string.shequ_item_liulang, topicJson.data.browserNum)));
        topicDetailsPingluncount.setText(Html.fromHtml(getString(R.string.shequ_item_pinglun, topicJson.data.commentNum)));
        topicDetailsZhuanfacount.setText(Html.fromHtml(getString(R.string.shequ_item_zhuanfa, topicJson.data.shareNum)));
        // createDate is turned into a string and formatted with a date-time pattern that runs down
        // to seconds.
        topicDetailsFatieshi.setText(ZTimeUtils.TimeStamp2Date("" + topicJson.data.createDate, "yyyy-MM-dd HH:mm:ss"));

        topicDetailsTitle.setText(Html.fromHtml(topicJson.data.title));
        topicDetailsContent.setText(Html.fromHtml(topicJson.data.content));
        // Only a value of 1 checks the box. Any other value unchecks it.
        if (topicJson.data.isCollect == 1) {
            topicShoucang.setChecked(true);
        } else {
            topicShoucang.setChecked(false);
        }

        topicDetailsImage.removeAllViews();


        // goodsList must not be null here. An empty list hides the row, and a non-empty one is
        // appended to the adapter created in initPage.
        if (topicJson.data.goodsList.size() > 0) {
            topicDetailsTuijianshangpin.setVisibility(View.VISIBLE);
            topicDetailsTuijianshangpin.setAdapter(adapter);
            adapter.addAll(topicJson.data.goodsList);
        } else {
            topicDetailsTuijianshangpin.setVisibility(View.GONE);
        }

        // After this call mCommentListAdapter exists, so refreshComment can work. The
        // more-comments row is shown only when at least one comment came with the topic.
        generatePinglun(topicJson.data.topicComments);
        if (topicJson.data.topicComments.size() == 0) {
            mLLMoreComment.setVisibility(View.GONE);
        } else {
            mLLMoreComment.setVisibility(View.VISIBLE);
        }

        // The setChecked calls above do not emit clicks, so setting the initial state sends no
        // request.
        shoucangOrDianzanOrGuanzhu(topicShoucang);
        shoucangOrDianzanOrGuanzhu(topicDetailsGuanzhu);

    }

    private TextView makeTextView() {
        // Inflated with a null parent, so the layout params of topic_text's root are not applied
        // until the view is added somewhere.
        return (TextView) LayoutInflater.from(this).inflate(R.layout.topic_text, null);
    }

    private ImageLabelView makeImageView() {
        ImageLabelView view = new ImageLabelView(this);
        // Full width, with a height that wraps the loaded image.
        ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(param);
        return view;
    }

    /**
     * Returns at once for null. Otherwise it sets the follow box from isConcern (1 is checked,
     * anything else unchecked), sets the type icon only for categoryCode "xk", fills the text
     * fields through HTML string resources, and loads userIcon with the default-icon options.
     */
    private void bindingUserInfo(UserBean userBean) {
        if (userBean == null) return;
        if (userBean.isConcern == 1) {
            topicDetailsGuanzhu.setChecked(true);
        } else {
            topicDetailsGuanzhu.setChecked(false);
        }
        if ("xk".equals(userBean.categoryCode)) {
            topicDetailsType.setImageResource(R.mipmap.xingke_main_02_normal);
        }
        topicDetailsUsername.setText(userBean.nickName);
        topicDetailsZhiye.setText(userBean.occupation);
        topicDetailsShenfen.setText(Html.fromHtml(getString(R.string.shequ_item_shenfen, userBean.categoryName)));
        topicDetailsWenzhangcount.setText(Html.fromHtml(getString(R.string.shequ_item_wenzhang, userBean.topicNum)));
        topicDetailsZhifen.setText(Html.fromHtml(getString(R.string.shequ_item_zhifen, userBean.followNum)));



        Glide.with(this)
                .load(ImageUrlGenerator.getFullImageUrl(userBean.userIcon))
                .apply(GLideRequestOptionFactory.getDefaultUserIcon(this))
                .into(topicDetailsUserhead);

    }


    /**
     * Share callback. Only onResult does anything; error and cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            // After a successful share, the share is reported with rollTopicShare. The result is
            // ignored and a failure is only logged, so no main-thread hop is needed.
            ZMAPI.getZmApi(getApplicationContext()).rollTopicShare(topicId).subscribeOn(Schedulers.io())
                    .subscribe(r -> {
                    }, Throwable::printStackTrace);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    /**
     * Uses topicJson.data.title, so nothing is shared until the topic has loaded.
     */
    private void doShared() {
        if (topicJson == null || topicJson.data == null) return;
        // The thumbnail is a local mipmap, and the target URL is built from topicId. WEIXIN,
        // WEIXIN_CIRCLE and SINA are the platforms offered.
        UMImage thumb = new UMImage(this, R.mipmap.popolook202_202);
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .withTitle(topicJson.data.title)
                .withText("@示例用户   " + getString(R.string.shared_topic_text))
                .withMedia(thumb)
                .withTargetUrl(Zimmur.Content.Share.shareTopic(topicId))
                .setCallback(umShareListener)
                .open();

    }


    // shoucang || guanzhu || dianzan
    private void shoucangOrDianzanOrGuanzhu(final CheckBox view) {
        // One click stream serves both checkboxes and picks the request by view id. The box has
        // already toggled when the stream sees the click, so every failure path undoes it: a login
        // failure unchecks it, a missing follow id or a code other than "000000" flips it back,
        // and any other error flips it in retry. retry always resubscribes, so the stream does not
        // end on an error and later clicks still work.
        final int id = view.getId();
        RxView.clicks(view)
                .filter(new Func1<Void, Boolean>()  // 验证登录状态
                {
                    @Override
                    public Boolean call(Void aVoid) {
                        boolean status = CheckLoginStatus.checkStatus(getBaseContext(), false);
                        if (!status) {
                            // Unchecks the box to undo the toggle made by the click.
                            view.setChecked(status);
                        }
                        return status;
                    }
                })
                .flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {
                    @Override
                    public Observable<RxCacheResult<BaseJson>> call(Void aVoid) {
                        Observable<RxCacheResult<BaseJson>> observable = null;

                        if (id == R.id.topic_shoucang) {
                            observable = ZMAPI.getZmApi(getApplicationContext()).shequShoucang(topicId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else if (id == R.id.topic_details_guanzhu) {

                            long followId = 0;

                            // The userId extra is used first, then the loaded author's id. If
                            // neither is set, followId stays 0.
                            if (userId > 0) {
                                followId = userId;
                            } else if (user != null) {
                                followId = user.userId;
                            }

                            final long finalFollowId = followId;

                            // With no id to follow, the box is flipped back and a ZimmurException
                            // is returned. retry then shows its message and resubscribes.
                            if (finalFollowId == 0) {
                                view.setChecked(!view.isChecked());

                                return Observable.error(new ZimmurException("处理失败"));
                            }
                            observable = ZMAPI.getZmApi(getApplicationContext()).shequFollowUser(finalFollowId, topictype)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());

                        }

                        return observable;
                    }
                })
                .map(new Func1<RxCacheResult<BaseJson>, BaseJson>() {
                    @Override
                    public BaseJson call(RxCacheResult<BaseJson> result) {
                        return result.getResultModel();
                    }
                })
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer integer, Throwable e) {
                        // Runs on every error. A ZimmurException has already had its box flipped
                        // back, so only other errors flip it here. Returning true keeps the stream
                        // alive for the next click.
                        if (e instanceof ZimmurException) {
                            showToast(e.getMessage());
                        } else {
                            view.setChecked(!view.isChecked());
                        }
                        e.printStackTrace();
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ZimmurException) {
                            showToast(e.getMessage());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseJson shequShoucangBaseJson) {
                        // Only a code of "000000" keeps the new state. Either way, the server's
                        // msg is shown.
                        if ("000000".equals(shequShoucangBaseJson.code)) {

                        } else {
                            view.setChecked(!view.isChecked());
                        }
                        showToast(shequShoucangBaseJson.msg);
                    }
                });

    }

    /**
     * Builds the comment list from the topic's comments, so topicJson.data must already be set. In
     * the isUserReward expression, && binds tighter than ||: the extra alone makes it true, and
     * the null check on ZUser.user guards the rest. It also sends the messagecenter broadcast when
     * a user is logged in.
     */
    private void generatePinglun(List<CommentBean> commentBeans) {
        // Starts from the extra, or true when the current user owns this topic and it carries a
        // reward, as appendPinglunView sets it. The value is passed on to CommentListPage.
        isUserReward = getExtras().getBoolean("isUserReward")
                || ZUser.user != null && topicJson.data.user.userId == ZUser.user.userId && topicJson.data.reward > 0;
        mCommentListAdapter = new CommentListAdapter(this);
        // Gives the adapter the input box and send button, with the value 1 passed on unchanged.
        mCommentListAdapter.set(shequTopicEdittextpinglun, shequTopicSendpinglun, 1);
        topicDetailsPinglunLayout.setLayoutManager(new LinearLayoutManager(this));
        int line = (int) getResources().getDimension(R.dimen.c_1px);
        topicDetailsPinglunLayout.addItemDecoration(new RecyclerViewItemDecoration(LinearLayoutManager.HORIZONTAL, "#EBEBEB", line, 0, 0));
        topicDetailsPinglunLayout.setItemAnimator(new DefaultItemAnimator());
        topicDetailsPinglunLayout.setAdapter(mCommentListAdapter);
        mCommentListAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Picks the tapped comment from the static commentList by the adapter position.
                CommunityTopicDetailsPage.commentBean = commentList.get(position);
            }
        });
        mCommentListAdapter.addAll(commentBeans);
        if (ZUser.user != null) {
            // A local broadcast carrying the user's messageNum under "data". Only receivers in
            // this process registered for "messagecenter" get it.
            Intent intent = new Intent("messagecenter");
            intent.putExtra("data", ZUser.user.messageNum);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

        shequTopicSendpinglun.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the send button loses focus, the static commentBean is cleared.
                if (!hasFocus) {
                    commentBean = null;
                }
            }
        });

        // Replaces the manager set above with one that cannot scroll vertically. The decoration
        // and adapter already attached stay in place.
        topicDetailsPinglunLayout.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Replaces the horizontal-forcing manager from bindingViews with a vertical one that also
        // leaves scrolling to nestedScrollView.
        mTopicContent.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Builds one comment line as spans over the text from appendMsg. A clickable span covers the
     * author prefix, another covers the answered user's prefix when userId is above 0, and a
     * reward icon sits in the trailing spaces. It reads topicJson.data and ZUser.user directly, so
     * it needs a loaded topic and a logged-in user.
     */
    private void appendPinglunView(ShequCommentBean pinglun) {
        TextView pinglun_textview = (TextView) LayoutInflater.from(this).inflate(R.layout.pinglun_text, null);
        pinglun_textview.setTag(pinglun);

        SpannableString text = new SpannableString(appendMsg(pinglun));
        PinglunUserName span = new PinglunUserName(pinglun.createUserId);
        // appendMsg starts with the category, a space and the name. With category "AB" and name
        // "cde", the span covers 0 to 6, which is exactly "AB cde".
        text.setSpan(span, 0, pinglun.createUserName.length() + pinglun.createCategoryName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (pinglun.userId > 0) {
            // start skips the author prefix and the two-character text that appendMsg adds before
            // the answered user. With "AB cde" (6 characters), start is 2 + 3 + 3 = 8. end then
            // adds the answered category, a space and the answered name.
            int start = (pinglun.createCategoryName.length() + pinglun.createUserName.length() + 3);
            int end = (start + pinglun.userCategoryName.length() + pinglun.userName.length() + 1);
            PinglunUserName userName = new PinglunUserName(pinglun.userId);
            text.setSpan(userName, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The view ends up with the CustomLinkMovementMethod set after setText below; this one is
        // replaced.
        pinglun_textview.setMovementMethod(LinkMovementMethod.getInstance());

        CustomLinkMovementMethod movementMethod = (CustomLinkMovementMethod) CustomLinkMovementMethod.getInstance();

        movementMethod.setOnTextClickListener(new CustomLinkMovementMethod.TextClickedListener() {
            @Override
            public void onTextClicked(TextView view) {
                // The comment comes from the tapped view's tag rather than from this call's
                // pinglun, so the listener answers whichever line was tapped.
                ShequCommentBean tappedComment = (ShequCommentBean) view.getTag();
                ZLog.d("name " + tappedComment.createUserName + " userId " + tappedComment.createUserId);
                // Tapping your own comment does nothing. Tapping another user's comment makes it
                // replyUser and gives the input focus, a reply hint and the soft keyboard.
                if (tappedComment.createUserId != ZUser.user.userId) {
                    replyUser = tappedComment;
                    shequTopicEdittextpinglun.requestFocus();
                    shequTopicEdittextpinglun.setHint("回复：" + tappedComment.createUserName);
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(shequTopicEdittextpinglun, InputMethodManager.SHOW_FORCED);

                }
            }
        });

        Drawable image = null;
        // Reward icons, case by case. When the viewer owns a topic with a reward, a rewarded
        // comment gets one icon. While rewardStatus is 0, another user's unrewarded comment gets
        // the other icon, made clickable through DashangkSpan. In every other case, a rewarded
        // comment on a topic with a reward only shows the icon.
        if (topicJson.data.user.userId == ZUser.user.userId && topicJson.data.reward > 0) {
            // 创建话题的用户是当前登录用户
            isUserReward = true;
            if (pinglun.isReward == 1) {
                image = getResources().getDrawable(R.mipmap.shang_main_01_normal);

            } else if (topicJson.data.rewardStatus == 0 && pinglun.isReward == 0
                    && pinglun.createUserId != ZUser.user.userId/*不能给自己打赏*/) {
                image = getResources().getDrawable(R.mipmap.shang_main_02_normal);
            }
            if (image != null) {
                image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());

                // Both spans cover text.length()-5 up to text.length()-1, inside the run of spaces
                // appendMsg adds at the end. For a 30-character text they cover indices 25 to 28.
                text.setSpan(new ImageSpan(image), text.length() - 5, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                text.setSpan(new DashangkSpan(pinglun), text.length() - 5, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 该评论已被打赏
        } else if (pinglun.isReward == 1 && topicJson.data.reward > 0) {
            isUserReward = false;
            image = getResources().getDrawable(R.mipmap.shang_main_01_normal);
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            text.setSpan(new ImageSpan(image), text.length() - 5, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        pinglun_textview.setText(text);

        pinglun_textview.setMovementMethod(movementMethod);

        topicDetailsPinglunLayout.addView(pinglun_textview);


    }

    /**
     * The text is the category and name, then the reply text and the answered user's category and
     * name when userName is non-empty, then ":" and the content. A run of spaces is added last
     * when the viewer owns the topic or rewardStatus is 1, and appendPinglunView places the reward
     * icon in those spaces.
     */
    private String appendMsg(ShequCommentBean pinglun) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(pinglun.createCategoryName + " " + pinglun.createUserName);
        if (!TextUtils.isEmpty(pinglun.userName)) {
            buffer.append("回复" + pinglun.userCategoryName + " " + pinglun.userName);
        }
        buffer.append(":" + pinglun.content);
        if (topicJson.data.user.userId == ZUser.user.userId || topicJson.data.rewardStatus == 1) {
            buffer.append("        ");
        }

        return buffer.toString();
    }


    /**
     * Touches that reach the activity unhandled hide the keyboard and are consumed whenever any
     * view has focus. Only when nothing has focus do they go to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(shequTopicEdittextpinglun.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the topic subscriber from binding views after the page is gone.
        if (topicDetailsSubscriber != null) {
            topicDetailsSubscriber.unsubscribe();
        }

        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Clickable span over a user name in a comment line. Spans with userId above 0 are drawn in
     * maincolor with no underline or shadow, and the rest keep the default link style. A click
     * opens BrowserPage with an empty bundle.
     */
    class PinglunUserName extends ClickableSpan {

        private long userId;

        public PinglunUserName(long userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            redirectActivity(BrowserPage.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            if (userId > 0) {
                ds.setColor(getResources().getColor(R.color.maincolor));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }

        }
    }


    /**
     * Reward action on one comment. A click shows a confirm dialog, and confirming posts
     * shequRewardGave for the topic and the comment. On a "000000" code it sets the topic's
     * rewardStatus to 1 and marks the comment as rewarded in memory. The line already drawn is not
     * rebuilt.
     */
    class DashangkSpan extends ClickableSpan {

        ShequCommentBean pinglunBean;

        public DashangkSpan(ShequCommentBean pinglunBean) {
            this.pinglunBean = pinglunBean;
        }

        @Override
        public void onClick(View widget) {

            SpannableString msg = new SpannableString("确定要打赏" + pinglunBean.createUserName);
            ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.maincolor));
            // The colour covers the last name-length characters, which are exactly the appended
            // name. With a 5-character prefix and the name "cde", it covers 5 to 8.
            msg.setSpan(color, msg.length() - pinglunBean.createUserName.length(), msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            new AlertDialog.Builder(CommunityTopicDetailsPage.this, R.style.AppDialogTheme)
                    .setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton("打赏", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            ZMAPI.getZmApi(getApplicationContext())
                                    .shequRewardGave(topicJson.data.topicId, pinglunBean.commentId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                        }

                                        @Override
                                        public void onNext(RxCacheResult<BaseJson> result) {
                                            showToast(result.getResultModel().msg);
                                            if ("000000".equals(result.getResultModel().code)) {
                                                topicJson.data.rewardStatus = 1;
                                                pinglunBean.isReward = 1;
                                            }
                                        }
                                    });
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * Bridge exposed to the page's script as bannerImage. imageClick opens NewWebPage for typeFlag
     * 1 and JiadingDetailsPage for 2, passing the goodsId. The id is parsed before the empty and
     * "0" checks run, so it must be numeric text.
     */
    private class ImageClickListener {
        private Context context;

        public ImageClickListener(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void imageClick(String goodsId, int typeFlag) {
            Bundle bundle = new Bundle();
            bundle.putLong("goodsId", Long.parseLong(goodsId));
            if (!TextUtils.isEmpty(goodsId) && !"0".equals(goodsId)) {
                if (1 == typeFlag) {
                    redirectActivity(NewWebPage.class, bundle);
                } else if (2 == typeFlag) {
                    redirectActivity(JiadingDetailsPage.class, bundle);
                }
            }

        }
    }

    /**
     * Turns JavaScript on again at page start and finish. URL loading and errors fall through to
     * the WebViewClient defaults.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);

            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

}
