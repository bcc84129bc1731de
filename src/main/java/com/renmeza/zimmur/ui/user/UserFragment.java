/*
 * Shows the user's avatar and nickname above a menu of account rows, and each row opens another
 * page, a web page or the phone dialer. The displayed profile is always read back from the "user"
 * bean in SharedPreferenceUtil. bindingInfo shows that bean, getUserInfo fetches a fresh copy on
 * each resume, stores it and rebinds, and a local broadcast with action popolook_userinfochange
 * also triggers a rebind. The fetch subscription is cancelled in onPause and the broadcast
 * subscription in onDetach. The views that bindingInfo writes to are bound in onCreateView and
 * nulled in onDestroyView.
 */
package com.renmeza.zimmur.ui.user;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.UserBean;
import com.renmeza.zimmur.bean.login.LoginJson;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.ui.order.NewOrderPage;
import com.renmeza.zimmur.ui.order.ServiceListPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.SharedPreferenceUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserFragment extends BaseFragment {


    @Bind(R.id.user_head)
    RoundedImageView mUserHead;
    @Bind(R.id.user_nickname)
    TextView mUserNickname;
    @Bind(R.id.tv_order)
    TextView mTvOrder;
    @Bind(R.id.tv_coupon)
    TextView mTvCoupon;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_collect)
    TextView mTvCollect;
    @Bind(R.id.tv_watchful)
    TextView mTvWatchful;
    @Bind(R.id.tv_service)
    TextView mTvService;
    @Bind(R.id.tv_set)
    TextView mTvSet;

    /**
     * The inflated root, kept after onCreateView binds the view fields to it.
     */
    private View mainView;

    public static UserFragment newInstance()
    {
        UserFragment fragment = new UserFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A fragment that is hidden and shown in place does not go through onResume, so the stored
     * profile is rebound each time this one becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            bindingInfo();
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mainView = inflater.inflate(R.layout.user_fragment_new,container,false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    /**
     * Binds the stored profile at once, then rebinds whenever any sender fires
     * popolook_userinfochange.
     */
    @Override
    public void initPage() {
       bindingInfo();
        IntentFilter intentFilter = new IntentFilter("popolook_userinfochange");


        // The Subscription is kept so onDetach can release it; it stays active after the view is
        // destroyed until then.
        userInfoUpdateSubscription = RxBroadcast.fromLocalBroadcast(getActivity(), intentFilter)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .subscribe(new Action1<Intent>() {
                    @Override
                    public void call(Intent intent) {
                        bindingInfo();
                    }
                });
        IntentFilter filter = new IntentFilter("shoppingcart");
        filter.addAction("messagecenter");
    }
    /**
     * The profile last shown or fetched. bindingInfo and a successful fetch replace it, and the
     * avatar click reads its userId.
     */
    UserBean user;
    /**
     * Runs the request on an io thread and handles the result on the main thread. Only a response
     * whose code is "000000" is stored and rebound; other codes, completion and errors change
     * nothing on screen.
     */
    private void getUserInfo() {
        userInfoRequestSubscription = ZMAPI.getZmApi(getContext()).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<LoginJson>>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RxCacheResult<LoginJson> resultModel) {
                        LoginJson jsonResult = resultModel.getResultModel();
                        if(jsonResult.code.equals("000000"))
                        {

                                UserBean userBean= jsonResult.data;
                                user =userBean;
                                // Saving comes before rebinding because bindingInfo reads the
                                // profile back from preferences, not from the user field.
                                SharedPreferenceUtil.putBean(getContext(), "user", userBean);

                                bindingInfo();
                        }


                    }
                });
    }
    /**
     * Falls back to a new empty UserBean when nothing is stored, so the avatar and nickname are
     * filled from whatever that empty bean holds instead of being left unset.
     */
    private void bindingInfo()
    {
        if(SharedPreferenceUtil.getBean(getContext(), "user")!=null) {
          user = (UserBean) SharedPreferenceUtil.getBean(getContext(), "user");
        } else {
            user=new UserBean();
        }

        Glide.with(getContext())
                .asBitmap()
                .load(ImageUrlGenerator.getFullImageUrl(user.userIcon))
                .apply(GLideRequestOptionFactory.getDefaultUserIcon(getContext()))
                .into(mUserHead);
        mUserNickname.setText(user.nickName);

    }
    Subscription userInfoUpdateSubscription;
    Subscription userInfoRequestSubscription;

    /**
     * Each id listed here also gets a listener in the view binder; a new row needs its id both
     * here and in a case below, or its click reaches the default branch and does nothing.
     */
    @OnClick({R.id.user_head, R.id.tv_order, R.id.tv_coupon,  R.id.tv_address,
            R.id.tv_collect, R.id.tv_watchful, R.id.tv_service, R.id.tv_set,R.id.tv_serviceorder,
            R.id.tv_message, R.id.tv_dyc})
    public void onViewClicked(View view) {
        Bundle infoBundle;
          switch (view.getId()) {
              //个人中心
              case R.id.user_head:
                  infoBundle = new Bundle();
                  // The personal page address combines the current user's id with the stored
                  // token, an empty string when none is saved, and is opened with type 3.
                  infoBundle.putString("url", Zimmur.Content.PersonalPage(String.valueOf(user.userId),SharedPreferenceUtil.getString("token", "")));
                  infoBundle.putInt("type",3);
                  redirectActivity(NewWebPage.class, infoBundle);
                  break;
              //订单记录
              case R.id.tv_order:
                  redirectActivity(NewOrderPage.class);
                  break;
              //优惠券
              case R.id.tv_coupon:
                  infoBundle = new Bundle();
                  // This row opens the generic web page with a token-based address rather than
                  // UserCouponPage, which builds its address from the user id.
                  infoBundle.putString("url", Zimmur.Content.getCoupon(SharedPreferenceUtil.getString("token", "")));
                  redirectActivity(NewWebPage.class, infoBundle);
                  break;
              //地址管理
              case R.id.tv_address:
                  redirectActivity(AddressManagerPage.class);
                  break;
              //收藏
              case R.id.tv_collect:
                  redirectActivity(CollectTopicPage.class);
                  break;
              // 关注
              case R.id.tv_watchful:
                  redirectActivity(NewFolliwPage.class);
                  break;
              // 拨打服务电话
              case R.id.tv_service:
                  // ACTION_DIAL only fills in the number in the dialer; the user still places the
                  // call, so no call permission is needed.
                  Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "000-00000000"));
                  startActivity(intent);
                  break;
              // 系统设置
              case R.id.tv_set:
                  redirectActivity(SettingsPage.class);
                  break;
              case R.id.tv_serviceorder:
                  redirectActivity(ServiceListPage.class);
                  break;
            case R.id.tv_message:
                redirectActivity(MessageCenterPage.class);
                  break;
            case R.id.tv_dyc:
                redirectActivity(MyDycPage.class);
                  break;
              default:
                  break;
          }
    }
    /**
     * Every return to this screen starts a new fetch, so the stored profile is refreshed each
     * time.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The request is started again by onResume.
        if(userInfoRequestSubscription != null) {
            userInfoRequestSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the view fields are null until onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releasing the subscription here pairs with initPage, where it is created.
        if(userInfoUpdateSubscription != null) {
            userInfoUpdateSubscription.unsubscribe();
        }
    }

}
