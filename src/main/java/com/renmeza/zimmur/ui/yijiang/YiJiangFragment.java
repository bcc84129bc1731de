package com.renmeza.zimmur.ui.yijiang;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.ui.BaseFragment;
import com.renmeza.zimmur.ui.search.YiJiangSearchPage;
import com.renmeza.zimmur.ui.user.MessageCenterPage;
import com.renmeza.zimmur.util.InputManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Tab host with two fixed tabs. The search icon switches the top bar between the tab strip and a
 * text box, and the message icon shows unread state.
 */
public class YiJiangFragment extends BaseFragment {


    @Bind(R.id.viewpagertab)
    SmartTabLayout smartTabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.et_edit)
    EditText mEditText;
    @Bind(R.id.iv_msg)
    ImageView mIvMsg;

    private View mainView;

    int stage = 1;//1：标签页 2：搜索框
    Subscription msgSubscription;

    public static YiJiangFragment newInstance() {


        YiJiangFragment fragment = new YiJiangFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mainView = inflater.inflate(R.layout.fragment_yijiang, container, false);

        return mainView;
    }


    @Override
    public void initPage() {
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Empty text still returns true, so the action
                // is consumed without opening anything; other actions return false for default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mEditText.getText().toString().length() > 0) {
                        InputMethodManager manager = ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                        if (manager.isActive()) {
                            manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("key", mEditText.getText().toString());
                        redirectActivity(YiJiangSearchPage.class, bundle);
                    }
                    return true;
                }
                return false;
            }
        });

        inittab();
    }

    private void inittab() {
        FragmentPagerItems pages = FragmentPagerItems.with(getActivity())
                .add("衣匠", YijiangTabFragment.class)
                .add("关注", FollowTabFragment.class)
                .create();

        // Uses the child fragment manager because the pages are nested inside this fragment.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        // The limit equals the page count, so both tabs stay alive and keep their state while
        // switching.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(adapter);

        smartTabLayout.setViewPager(viewPager);
    }

    /**
     * Called on every onResume. Each "havemessage" local broadcast marks unread messages and swaps
     * the icon on the main thread.
     */
    private void toChaneMsg() {
        IntentFilter filter = new IntentFilter("havemessage");
        msgSubscription = RxBroadcast.fromLocalBroadcast(getContext(), filter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Intent>() {
                               @Override
                               public void call(Intent intent) {
                                   markHaveMessage();
                               }
                           }
                );

    }

    private void markHaveMessage() {
        // Sets the count to 1 rather than adding, so the flag only records that messages exist.
        // Requires ZUser.user to be non-null.
        ZUser.user.messageNum = 1;
        ZUser.updateUser();
        mIvMsg.setImageResource(R.mipmap.ic_msg_ok);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing user and a zero count both show the no-message icon.
        if (ZUser.user != null) {
            if (ZUser.user.messageNum > 0) {
                mIvMsg.setImageResource(R.mipmap.ic_msg_ok);
            } else {
                mIvMsg.setImageResource(R.mipmap.ic_msg_no);
            }
        } else {
            mIvMsg.setImageResource(R.mipmap.ic_msg_no);
        }
        toChaneMsg();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (msgSubscription != null) {
            msgSubscription.unsubscribe();
            msgSubscription = null;
        }
    }

    @OnClick({R.id.iv_search, R.id.iv_msg})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_search:
                // Entering search mode clears the box, so an earlier query is not kept. Leaving it
                // hides the keyboard and restores the tabs.
                if (stage == 1) {
                    stage = 2;
                    smartTabLayout.setVisibility(View.GONE);
                    mEditText.setVisibility(View.VISIBLE);
                    mEditText.requestFocus();
                    mEditText.setText("");
                    InputManager.getInstances(getContext()).totleShowSoftInput();
                    mIvSearch.setImageResource(R.mipmap.ic_closeet);

                } else {
                    stage = 1;
                    smartTabLayout.setVisibility(View.VISIBLE);
                    mEditText.setVisibility(View.GONE);
                    InputManager.getInstances(getContext()).hideSoftInput(mEditText);
                    mIvSearch.setImageResource(R.mipmap.ic_search);
                }
                break;

            case R.id.iv_msg:
                // A user who is not logged in stays here; the message center opens only after the
                // status check passes.
                boolean is_login = CheckLoginStatus.checkStatus(getContext(), false);
                if (is_login) {
                    redirectActivity(MessageCenterPage.class);
                }
                break;
        }
    }
}
