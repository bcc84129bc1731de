/*
 * Abstract fragment base for pages that load their data when they become visible to the user. Each
 * time the visibility hint turns true it sets isVisible and calls lazyLoad through onVisible, and
 * a false hint calls the empty onInvisible hook. onViewCreated binds views with ButterKnife, casts
 * the host to AppCompatActivity and then calls initPage, and the other methods cover toolbar
 * access, navigation, toasts, a network check and a scroll-to-top button. onAttach fills the
 * static ZUser.user from shared preferences if it is empty. Unlike BaseFragment it builds no
 * custom loading dialog, so getDialog's ProgressDialog is the only one on offer.
 */
package com.renmeza.zimmur.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.util.ZLog;

/**
 * fragment基类
 */
public abstract class BaseLazyFragment extends Fragment {
    /**
     * Host activity cast in onViewCreated; the action bar helpers dereference it and cannot be
     * used earlier.
     */
    private AppCompatActivity appCompatActivity;
    private Activity activity;
    private ProgressDialog dialog;

    /**
     * 覆写此方法,完成当前页面初始化工作
     */
    public abstract void initPage();

    protected abstract void lazyLoad();

    /**
     * Views are bound before initPage so subclasses can use bound fields; the cast throws
     * ClassCastException when the host is not an AppCompatActivity.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        activity = getActivity();
        appCompatActivity = (AppCompatActivity) activity;
        initPage();
    }

    /**
     * Created on the first call and reused after that; nothing here shows or dismisses it, so
     * callers handle that.
     */
    public ProgressDialog getDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("加载中......");
            ZLog.d("creating dialog");
        }
        return dialog;
    }

    /**
     * Follows the last visibility hint: true after a true hint, false after a false one, and false
     * before any hint arrives.
     */
    protected boolean isVisible;

    /**
     * The hint is read back after the superclass stores it, so it matches isVisibleToUser.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            // Every true hint runs lazyLoad again, not only the first one; nothing here checks
            // that the view exists, so a hint that arrives before onViewCreated runs lazyLoad
            // ahead of initPage.
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Subclasses that override this must call super to keep the lazy load.
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * Empty hook that subclasses override to react when the page is hidden.
     */
    protected void onInvisible() {
    }

    protected void setSupportActionBar(Toolbar toolbar) {
        appCompatActivity.setSupportActionBar(toolbar);
    }

    protected ActionBar getSupportActionBar() {
        return appCompatActivity.getSupportActionBar();
    }


    /**
     * 页面跳转
     *
     * @param page 另一个页面的class
     */
    protected void redirectActivity(Class<? extends BasePage> page) {
        this.startActivity(new Intent(getContext(), page));
    }

    /**
     * 页面跳转
     *
     * @param page   另一个页面的class
     * @param intent 需要传递的参数
     */
    protected void redirectActivity(Class<? extends BasePage> page, Bundle intent) {
        // The bundle's entries are copied into the intent's extras before launch.
        Intent i = new Intent(getContext(), page);
        i.putExtras(intent);
        this.startActivity(i);
    }

    /**
     * 带返回值的页面跳转
     *
     * @param page        另一个页面的class
     * @param requestCode 请求码
     */
    protected void redirectActivityForResult(Class<? extends BasePage> page, int requestCode) {
        // Launched through the fragment, so the result for requestCode is delivered to this
        // fragment's onActivityResult.
        this.startActivityForResult(new Intent(getContext(), page), requestCode);
    }

    /**
     * 带返回值的页面跳转
     *
     * @param page        另一个页面的class
     * @param intent      需要传递的参数
     * @param requestCode 请求码
     */
    protected void redirectActivityForResult(Class<? extends BasePage> page, Bundle intent, int requestCode) {
        Intent i = new Intent(getContext(), page);
        i.putExtras(intent);
        this.startActivityForResult(i, requestCode);
    }

    /**
     * There is no loading dialog to close here; ButterKnife is unbound after the superclass call.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，
     * 来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @return 是否隐藏软键盘交给父类
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only an EditText can keep the keyboard open; a null or any other view gives false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // True unless the touch lies strictly inside the view's window rectangle. For left 0,
            // top 0, width 200 and height 80, a touch at (50, 40) gives false, while (200, 40), on
            // the right edge, gives true.
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        ZLog.d(toString() + " on event onAttach");
        // Loads the static user only while it is null, from the saved "user" string or "{}" by
        // default, before the superclass attach.
        if (ZUser.user == null) {
            ZUser.fillUser(SharedPreferenceUtil.getString("user", "{}"));
        }
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        ZLog.d(toString() + " on event onDetach");
        ButterKnife.unbind(this);
        super.onDetach();
    }

    /**
     * 显示短Toast文本
     * @param text CharSequence对象
     */
    protected void showToast(CharSequence text) {
        // Relies on getContext(), so the fragment must be attached.
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示短Toast文本
     * @param resource 字符串资源ID
     */
    protected void showToast(int resource) {
        Toast.makeText(getContext(), resource, Toast.LENGTH_SHORT).show();
    }

    /**
     * Queries the connectivity service of the context passed in; a null manager gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr != null) {
            NetworkInfo ni = mgr.getActiveNetworkInfo();
            // Requires an active network that reports connected and has state CONNECTED; no active
            // network gives false.
            return ni != null && ni.isConnected() && ni.getState() == NetworkInfo.State.CONNECTED;
        } else {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Logging only; the superclass saves the state.
        ZLog.d(toString() + " on event onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        ZLog.d(toString() + " on event onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
    }
    /**
     * Filled by setGotTopButton; scrollTop is a no-op while the scroll view is null.
     */
    private NestedScrollView nestedScrollView;
    private AppBarLayout appBarLayout;

    /**
     * The click listener scrolls the given view smoothly to the top; both views are also stored
     * for later use.
     */
    public void setGotTopButton(final NestedScrollView nestedScrollView, AppBarLayout appBarLayout, ImageView imageView) {
        this.nestedScrollView = nestedScrollView;
        this.appBarLayout = appBarLayout;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nestedScrollView.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * Delegates with a null app bar.
     */
    public void setGotTopButton(NestedScrollView nestedScrollView, ImageView imageView) {
        setGotTopButton(nestedScrollView, null, imageView);
    }

    public void scrollTop() {
        if (nestedScrollView != null) {
            // Runs on the UI thread after the current message and jumps straight to the top
            // without animation.
            nestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    nestedScrollView.scrollTo(0, 0);
                    nestedScrollView.smoothScrollBy(0, 0);
                }
            });
        }
    }
}
