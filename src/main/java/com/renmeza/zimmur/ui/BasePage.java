package com.renmeza.zimmur.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.VersionBean;
import com.renmeza.zimmur.bean.VersionJson;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.constant.JsonCode;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.util.ZLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Activity基类
 */
public abstract class BasePage extends UmengPage {
    private ProgressDialog dialog;
    private Dialog progressDialog;

    /**
     * 当前页面的布局
     */
    public abstract int getLayoutResources();

    /**
     * 覆写此方法,完成当前页面初始化工作
     */
    public abstract void initPage();

    /**
     * Runs in onCreate before the layout is set, so window flags set here apply to it.
     */
    public void beforeSetContentView() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // As in BaseFragment.onAttach: the user is restored from the stored "user" string only
        // when ZUser.user is still null, "{}" when nothing is stored.
        if (ZUser.user == null) {
            ZUser.fillUser(SharedPreferenceUtil.getString("user", "{}"));
        }
        super.onCreate(savedInstanceState);
        beforeSetContentView();
        setContentView(getLayoutResources());
        // Views are bound before initPage runs, so subclasses can use their bound fields there.
        ButterKnife.bind(this);
        // The loading dialog of dialogShow/dialogDismiss, as in BaseFragment.
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_loda);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initPage();
    }

    /**
     * The extras this page was started with; an empty Bundle when it was started without any.
     */
    public Bundle getExtras() {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras : new Bundle();
    }

    /**
     * Lazily builds one ProgressDialog per page and reuses it afterwards; it is separate from the
     * loading dialog of dialogShow and dialogDismiss.
     */
    public ProgressDialog getDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("加载中......");
            ZLog.d("creating dialog");
        }
        return dialog;
    }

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
        startActivity(new Intent(this, page));
    }

    /**
     * 页面跳转
     *
     * @param page   另一个页面的class
     * @param extras 需要传递的参数
     */
    protected void redirectActivity(Class<? extends BasePage> page, Bundle extras) {
        Intent i = new Intent(this, page);
        i.putExtras(extras);
        startActivity(i);
    }

    /**
     * 页面跳转
     *
     * @param intent 已设置目标页面的Intent
     */
    protected void redirectActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * 带返回值的页面跳转
     *
     * @param page        另一个页面的class
     * @param extras      需要传递的参数
     * @param requestCode 请求码
     */
    protected void redirectActivityForResult(Class<? extends BasePage> page, Bundle extras, int requestCode) {
        Intent i = new Intent(this, page);
        i.putExtras(extras);
        startActivityForResult(i, requestCode);
    }

    /**
     * 显示短Toast文本
     * @param text CharSequence对象
     */
    public void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示短Toast文本
     * @param resource 字符串资源ID
     */
    public void showToast(int resource) {
        Toast.makeText(this, resource, Toast.LENGTH_SHORT).show();
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr != null) {
            NetworkInfo ni = mgr.getActiveNetworkInfo();
            return ni != null && ni.isConnected() && ni.getState() == NetworkInfo.State.CONNECTED;
        } else {
            return false;
        }
    }

    /**
     * A click on the button scrolls the view back to the top.
     */
    public void setGotTopButton(final NestedScrollView nestedScrollView, ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nestedScrollView.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * Enables or disables all the given views at once.
     */
    public void setViewEnable(boolean enable, View... views) {
        for (View view : views) {
            view.setEnabled(enable);
        }
    }

    /**
     * 检查更新: asks the server for a version newer than the installed one; when there is one, a
     * dialog offers to download and install it. From the About page
     * (Zimmur.CheckUpdatePage.CHECK_ABOUT_US) the user is also told when the app is up to date or
     * the check failed; from the main page (CHECK_MAIN_PAGE) only a new version is shown.
     */
    public void getCheckUpdate(final int page) {
        final int versionCode = getVersionCode();
        ZMAPI.getZmApi(getApplicationContext()).checkUpdate(versionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<VersionJson>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ZLog.d("check update failed: " + e);
                        if (page == Zimmur.CheckUpdatePage.CHECK_ABOUT_US) {
                            showToast("检查更新失败");
                        }
                    }

                    @Override
                    public void onNext(RxCacheResult<VersionJson> result) {
                        // Only the server's answer counts, not a cached one.
                        if (result.isCache() || isFinishing()) {
                            return;
                        }
                        VersionJson json = result.getResultModel();
                        if (JsonCode.CODE_000000.equals(json.code) && json.data != null && json.data.versionNo > versionCode) {
                            showUpdateDialog(json.data);
                        } else if (page == Zimmur.CheckUpdatePage.CHECK_ABOUT_US) {
                            showToast("已经是最新版本");
                        }
                    }
                });
    }

    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showUpdateDialog(final VersionBean version) {
        new AlertDialog.Builder(this, R.style.AppDialogTheme)
                .setTitle("发现新版本 " + (version.appVersion == null ? "" : version.appVersion))
                .setMessage(version.content)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        downloadUpdate(version.versionNo);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * Downloads the new version's package through ZMAPI's DownloadApi into the app's download
     * folder, then hands it to the system installer.
     */
    private void downloadUpdate(int versionNo) {
        final ProgressDialog downloading = new ProgressDialog(this);
        downloading.setMessage("正在下载新版本......");
        downloading.setCancelable(false);
        downloading.show();
        final File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "zimmur_" + versionNo + ".apk");
        Observable.just(versionNo)
                .map(new Func1<Integer, File>() {
                    @Override
                    public File call(Integer no) {
                        try {
                            Response<ResponseBody> response = ZMAPI.getDownloadAPI().retrofitDownload(no).execute();
                            if (!response.isSuccessful() || response.body() == null) {
                                throw new IOException("download failed: HTTP " + response.code());
                            }
                            writeFile(response.body(), apk);
                            return apk;
                        } catch (IOException e) {
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ZLog.d("update download failed: " + e);
                        downloading.dismiss();
                        showToast("下载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(File file) {
                        downloading.dismiss();
                        install(file);
                    }
                });
    }

    private static void writeFile(ResponseBody body, File file) throws IOException {
        File folder = file.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        InputStream in = body.byteStream();
        OutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            out.close();
            in.close();
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.renmeza.zimmur.fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
