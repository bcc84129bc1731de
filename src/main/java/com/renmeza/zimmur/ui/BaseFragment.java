/*
 * Abstract support-library fragment that gives subclasses shared page plumbing. Once the view
 * exists, onViewCreated binds annotated views with ButterKnife, caches the host as an
 * AppCompatActivity, builds a cancelable loading dialog and only then calls initPage. Subclasses
 * then use the helpers for toolbar setup, activity navigation, toasts, a network check and a
 * scroll-to-top button, and these helpers assume the fragment is attached. dialogShow and
 * dialogDismiss drive the loading dialog from onViewCreated, while getDialog lazily builds a
 * separate ProgressDialog. onAttach fills the static ZUser.user from shared preferences before the
 * view is created, and the other lifecycle overrides only add ZLog output.
 */
package com.renmeza.zimmur.ui;

import android.app.Activity;
import android.app.Dialog;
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

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.util.ZLog;

/**
 * fragment基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Host activity, cast once in onViewCreated; setSupportActionBar and getSupportActionBar
     * dereference it, so they cannot be used before the view is created.
     */
    private AppCompatActivity appCompatActivity;
    private Activity activity;
    private ProgressDialog dialog;

    /**
     * 覆写此方法,完成当前页面初始化工作
     */
    public abstract void initPage();

    /**
     * Views are bound before initPage so the subclass can use bound fields there; the cast throws
     * ClassCastException if the host is not an AppCompatActivity.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        activity = getActivity();
        appCompatActivity = (AppCompatActivity) activity;
        // A new loading dialog is built each time the view is created, styled from resources and
        // made cancelable so the back key can close it.
        progressDialog = new Dialog(getContext(), R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_loda);
        progressDialog.setCancelable(true);
        // Transparent window background so only the inflated layout shows, not the default dialog
        // frame.
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initPage();
    }

    /**
     * Creates the ProgressDialog on the first call and returns that same instance afterwards; it
     * is independent of the dialog that dialogShow and dialogDismiss use.
     */
    public ProgressDialog getDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("加载中......");
            ZLog.d("creating dialog");
        }
        return dialog;
    }

    protected void setSupportActionBar(Toolbar toolbar) {
        appCompatActivity.setSupportActionBar(toolbar);
    }

    protected ActionBar getSupportActionBar() {
        return appCompatActivity.getSupportActionBar();
    }

    /**
     * Loading dialog from onViewCreated; it stays null until then, which the show and dismiss
     * helpers check for.
     */
    private android.app.Dialog progressDialog;

    /**
     * No-op when called before onViewCreated has built the dialog.
     */
    public void dialogShow() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void dialogDismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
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
        // Launched through the fragment, so the result for requestCode comes back to this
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
     * A dialog that is still showing is closed before the view is torn down, so its window does
     * not outlive the fragment's view; ButterKnife is unbound after the superclass call.
     */
    @Override
    public void onDestroyView() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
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
            // True when the touch is not strictly inside the view's window rectangle. For left
            // 100, top 200, width 300 and height 50, right is 400 and bottom is 250, so a touch at
            // (150, 220) gives false and one at (100, 220), on the edge, gives true.
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        ZLog.d(toString() + " on event onAttach");
        // Loads the static user only while it is still null, from the stored "user" string or "{}"
        // when none is saved, and does so before the superclass attach runs.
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
        // Uses getContext(), so the fragment must be attached when this is called.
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
     * Uses the context passed in rather than the fragment's own; if the connectivity service
     * returns no manager, the result is false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr != null) {
            NetworkInfo ni = mgr.getActiveNetworkInfo();
            // True only when an active network exists, reports connected and has state CONNECTED;
            // no active network gives false.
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
        // Logs the event only; saving the state is left to the superclass.
        ZLog.d(toString() + " on event onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        ZLog.d(toString() + " on event onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
    }
    /**
     * Set by setGotTopButton; scrollTop does nothing while the scroll view is still null.
     */
    private NestedScrollView nestedScrollView;
    private AppBarLayout appBarLayout;

    /**
     * A click on the image scrolls the given view smoothly to the top, and the scroll view and app
     * bar are kept in fields for later calls.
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
     * Variant without an app bar, which stores null in that field.
     */
    public void setGotTopButton(NestedScrollView nestedScrollView, ImageView imageView) {
        setGotTopButton(nestedScrollView, null, imageView);
    }

    public void scrollTop() {
        if (nestedScrollView != null) {
            // Posted to the view's queue so the jump runs on the UI thread after the current
            // message, moving to the top at once and without animation.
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
