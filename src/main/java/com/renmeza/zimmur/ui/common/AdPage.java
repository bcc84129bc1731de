/*
 * Shows a start-up ad for a set number of seconds and then opens the main page. initPage reads a
 * BeginAd from the extras and loads its image from a .gif or .jpg file on external storage, named
 * after the ad's image field. It then starts a one-second ticker that updates the skip label and
 * opens MainPage on the last tick. Tapping the image opens the ad's target through tobanner, and
 * tapping the label skips straight to MainPage. onDestroy stops the ticker.
 */
package com.renmeza.zimmur.ui.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.welcome.BeginAd;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.good.AllGoodListPage;
import com.renmeza.zimmur.ui.index.MainPage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AdPage extends BasePage {
    @Bind(R.id.iv_image)
    ImageView mIvImage;
    @Bind(R.id.tv_time)
    TextView mTvTime;

    File file;
    BeginAd mBeginAd;
    /**
     * Length of the countdown in seconds, copied from the ad's time.
     */
    int endTime;
    /**
     * Kept so that onDestroy can stop the ticker, because the interval itself never completes.
     */
    private Subscription countdownSubscription;


    @Override
    public void initPage() {
        Bundle extras = getExtras();
        mBeginAd = (BeginAd) extras.getSerializable("BeginAd");
        // imageType 2 is handled as an animated GIF and 1 as a still JPG. Any other value leaves
        // file null, and no image is shown.
        if (mBeginAd.imageType == 2) {
            file = new File(Environment.getExternalStorageDirectory(), mBeginAd.image + ".gif");
        } else if (mBeginAd.imageType == 1) {
            file = new File(Environment.getExternalStorageDirectory(), mBeginAd.image + ".jpg");
        }
        endTime = mBeginAd.time;
        if (mBeginAd.imageType == 2) {
            Glide.with(getApplicationContext())
                    .asGif()
                    .load(file)
                    .apply(GLideRequestOptionFactory.getGif())
                    .into(mIvImage);
        } else if (mBeginAd.imageType == 1) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            mIvImage.setImageBitmap(bitmap);
        }
        // The first tick comes one second after subscribing and then one comes every second,
        // numbered 0, 1, 2 and so on, on the computation scheduler.
        countdownSubscription = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long times) {
                        // Only ticks 0 to endTime - 1 get through. If endTime is 0 or less, none
                        // get through and the page waits for a tap.
                        return times < endTime;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // s is the number of seconds left, counting this tick. With endTime 3:
                        // tick 0 gives s = 3 and shows "跳过 2", tick 1 gives s = 2 and shows "跳过
                        // 1", and tick 2 gives s = 1 and leaves for MainPage three seconds after
                        // the start.
                        long s = endTime - aLong;
                        if (s > 1) {
                            mTvTime.setText("跳过 " + (s - 1));
                        } else {
                            finish();
                            redirectActivity(MainPage.class);
                        }
                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interval keeps emitting until it is unsubscribed. If the user leaves early with a
        // tap, the ticker would otherwise still reach its last tick and open MainPage a second
        // time.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
    }

    /**
     * Maps the ad's adType to a destination. goods, topic and designer build a web page address
     * from dataId and the saved token, url uses the ad's own address, and tags opens the goods
     * list. The page finishes in every case, including an unknown adType, which opens nothing.
     */
    private void tobanner(BeginAd bannersBean) {
        Bundle bundle = new Bundle();
        switch (bannersBean.adType) {
            case "goods":
                bundle.putString("url", Zimmur.Content.getGoodsDetailsPage(Long.valueOf(bannersBean.dataId),
                        SharedPreferenceUtil.getString("token", "")));
                // The "type" value differs by branch: 2 for goods, 1 for topic, 3 for designer,
                // and none for url. Every web branch sets "toIndex" to 1.
                bundle.putInt("type", 2);
                bundle.putInt("toIndex", 1);
                redirectActivity(NewWebPage.class, bundle);
                break;
            case "topic":
                bundle.putString("url", Zimmur.Content.getTopicPage(
                        bannersBean.dataId,
                        SharedPreferenceUtil.getString("token", "")
                ));
                bundle.putInt("type", 1);
                bundle.putInt("vis", 1);
                bundle.putInt("toIndex", 1);
                redirectActivity(NewWebPage.class, bundle);
                break;
            case "designer":
                bundle.putString("url",
                        Zimmur.Content.getDesignerPage(Long.valueOf(bannersBean.dataId),
                                SharedPreferenceUtil.getString("token", "")));
                bundle.putInt("type", 3);
                bundle.putInt("toIndex", 1);
                redirectActivity(NewWebPage.class, bundle);

                break;
            case "url":
                bundle.putString("url", bannersBean.url);
                bundle.putInt("toIndex", 1);

                redirectActivity(NewWebPage.class, bundle);
                break;
            case "tags":
                bundle.putString("dataId", bannersBean.adId);
                bundle.putInt("type", 1);
                redirectActivity(AllGoodListPage.class, bundle);
                break;
        }
        finish();
    }

    /**
     * Both views share this handler, and the switch on the view id picks the action.
     */
    @OnClick({R.id.iv_image, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_image:
                tobanner(mBeginAd);
                break;
            case R.id.tv_time:
                // Skip leaves at once; the ticker is then stopped in onDestroy.
                redirectActivity(MainPage.class);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutResources() {
        return R.layout.ac_adpage;
    }
}
