/*
 * Hosts the community screen: a two-tab pager with a tab strip that can be swapped for a search
 * field, plus message and post buttons. initPage wires the search field's keyboard action and
 * builds the tabs. onClick uses the stage field to toggle between the tab strip and the search
 * field, and opens the message center or the posting page only after a login check. Between
 * onResume and onPause the fragment listens for local "havemessage" broadcasts. When one arrives
 * it flags a message on the shared ZUser and swaps the message icon.
 */
package com.renmeza.zimmur.ui.shequ;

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
import com.renmeza.zimmur.ui.search.TopicSearchPage;
import com.renmeza.zimmur.ui.user.MessageCenterPage;
import com.renmeza.zimmur.util.InputManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 社区
 */
public class SheQuFragment extends BaseFragment {

    @Bind(R.id.viewpagertab)
    SmartTabLayout smartTabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.et_edit)
    EditText   mEditText;
    @Bind(R.id.iv_msg)
    ImageView  mIvMsg;

    private View mainView;


    /**
     * The arguments bundle is empty; it is set only so the fragment always has non-null arguments.
     */
    public static SheQuFragment newInstance() {
        SheQuFragment fragment = new SheQuFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mainView = inflater.inflate(R.layout.fragment_shequ, container, false);
        return mainView;
    }

    @Override
    public void initPage() {

        //点击搜索
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled. Returning true consumes it even when the text is
                // empty, while any other action returns false and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // With empty text nothing happens and the keyboard stays open.
                    if (mEditText.getText().toString().length() > 0) {
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        Bundle bundle = new Bundle();
                        // The query is passed to TopicSearchPage under the key "key".
                        bundle.putString("key", mEditText.getText().toString());
                        redirectActivity(TopicSearchPage.class, bundle);
                    }
                    return true;
                }
                return false;
            }
        });

        // Both the listener above and the tabs use bound fields without null checks, so the views
        // must be bound before initPage runs.
        this.inittab();
    }

    private void inittab() {
        FragmentPagerItems pages = FragmentPagerItems.with(getActivity())
                .add("社区", SheQuTabFragment.class)
                .add("关注", SheQuFollowFragment.class)
                .create();
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), pages);
        // The limit equals the page count (2), so both tab pages are kept rather than destroyed
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
        smartTabLayout.setViewPager(viewPager);

    }

    @OnClick({R.id.iv_add, R.id.iv_msg, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // stage 1 means the tab strip is showing and 2 means the search field is showing.
                // Example: first tap goes 1→2, hiding the tabs, clearing and focusing the field,
                // showing the keyboard and switching to the close icon; the next tap goes back to
                // 1.
                if (stage == 1) {
                    stage = 2;
                    smartTabLayout.setVisibility(View.GONE);
                    mEditText.setVisibility(View.VISIBLE);
                    mEditText.requestFocus();
                    // The text is cleared each time the field opens, so an earlier query is not
                    // shown again.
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
                // The message center opens only when checkStatus returns true; otherwise the tap
                // does nothing here.
                if (CheckLoginStatus.checkStatus(getContext(), false)) {
                    redirectActivity(MessageCenterPage.class);
                }
                break;
            case R.id.iv_add:
                if (CheckLoginStatus.checkStatus(getContext(), false)) {
                    redirectActivity(ShequFabuPage.class);
                }
                break;
        }
    }

    /**
     * Any value other than 1 is handled by the else branch in onClick, which resets it to 1.
     */
    int stage = 1;

    /**
     * Non-null only between onResume and onPause.
     */
    private Subscription msgSubscription;

    private void toChaneMsg() {
        final IntentFilter intentFilter = new IntentFilter("havemessage");
        // Events are delivered on the main thread because markHaveMessage changes a view.
        msgSubscription = RxBroadcast
                .fromLocalBroadcast(getContext(), intentFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Intent>() {
                    @Override
                    public void call(Intent intent) {
                        markHaveMessage();
                    }
                });
    }

    private void markHaveMessage() {
        // The count is set to 1 as a flag; onResume only tests whether it is above zero.
        ZUser.user.messageNum = 1;
        ZUser.updateUser();
        mIvMsg.setImageResource(R.mipmap.ic_msg_ok);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The icon is refreshed from the stored count on each resume, because broadcasts sent
        // while paused are not received.
        if (ZUser.user != null && ZUser.user.messageNum > 0) {
            mIvMsg.setImageResource(R.mipmap.ic_msg_ok);
        } else {
            mIvMsg.setImageResource(R.mipmap.ic_msg_no);
        }
        // Each resume starts a fresh subscription, and onPause releases it.
        toChaneMsg();
    }

    @Override
    public void onPause() {
        // Unsubscribing before super stops any event from touching views after the pause. Setting
        // the field to null keeps a second pause from acting on it again.
        if (msgSubscription != null) {
            msgSubscription.unsubscribe();
            msgSubscription = null;
        }
        super.onPause();
    }
}
