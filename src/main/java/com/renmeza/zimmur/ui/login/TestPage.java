/*
 * Demo screen for reading device location. After the binder fills the view fields, initPage sets
 * up the toolbar, obtains the LocationManager, and builds one listener that writes location and
 * provider events into two text views. One button picks a provider by criteria, shows its last
 * known fix and starts periodic updates to that listener. The other button shows the last known
 * network fix. The listener is kept in a field so onDestroy can unregister it.
 */
package com.renmeza.zimmur.ui.login;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.ui.BasePage;

import rx.functions.Action1;

public class TestPage extends BasePage {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.shoppingCart_child_check)
    TextView shoppingCartChildCheck;
    @Bind(R.id.main)
    LinearLayout main;
    @Bind(R.id.save_error)
    Button saveError;
    @Bind(R.id.test_api)
    Button testApi;
    @Bind(R.id.test_result)
    TextView testResult;

    @Override
    public void beforeSetContentView() {
        super.beforeSetContentView();
    }

    @Override
    public void initPage() {
        // The toolbar must be installed as the action bar before getSupportActionBar is used on
        // the following lines.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("demo");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);

        // locationManager and the listener are assigned here and are used by both click handlers
        // and by onDestroy, so no location call can happen before initPage has run.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 定义一个LocationListener监听器来监听位置改变事件
        final LocationListener locationListener = new LocationListener() {
            // 位置发生改变后调用
            @Override
            public void onLocationChanged(Location location) {
                shoppingCartChildCheck.setText("gps location " + location.toString());
            }

            // 定位提供者状态发生变化时调用
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                testResult.setText("status " + status);
            }

            // 定位提供者(GPS或network)可用时回调
            @Override
            public void onProviderEnabled(String provider) {
                testResult.setText("onProviderEnabled " + provider);
            }

            // 定位提供者关闭(GPS或network)时回调
            @Override
            public void onProviderDisabled(String provider) {
                testResult.setText("onProviderDisabled " + provider);
            }
        };
        // Keeping this reference is what lets onDestroy remove the updates that the saveError
        // click registers.
        activeLocationListener = locationListener;
        RxView.clicks(saveError)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        Criteria criteria = new Criteria();
                        // 高精度
                        criteria.setAccuracy(Criteria.ACCURACY_FINE);
                        // 不需要海拔信息
                        criteria.setAltitudeRequired(false);
                        // 不需要方位信息
                        criteria.setBearingRequired(false);
                        // 允许产生资费
                        criteria.setCostAllowed(true);
                        // 低功耗
                        criteria.setPowerRequirement(Criteria.POWER_LOW);
                        // 返回最合适的符合条件的provider，第2个参数为true说明只返回当前可用的provider
                        String provider = locationManager.getBestProvider(criteria, true);
                        // When getBestProvider finds no enabled provider matching the criteria it
                        // gives null, and the handler stops here before any location call.
                        if (provider == null) {
                            testResult.setText("no location provider available");
                            return;
                        }

                        Location location = locationManager.getLastKnownLocation(provider);
                        testResult.setText("last know location " + location);
                        // 绑定监听，有4个参数
                        // 参数1，设备：有GPS_PROVIDER和NETWORK_PROVIDER两种
                        // 参数2，位置信息更新周期，单位毫秒
                        // 参数3，位置变化最小距离：当位置距离变化超过此值时，将更新位置信息
                        // 参数4，监听

                        // 2秒更新一次，不限最小位移
                        locationManager.requestLocationUpdates(provider, 2000, 0, locationListener);

                    }
                });
        testApi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the network provider's cached fix directly, without the criteria or update
                // registration the other button uses; a null fix is shown as text.
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                shoppingCartChildCheck.setText("location " + (location != null ? location.toString() : "location null"));
            }
        });

    }

    // 获取LocationManager服务
    LocationManager locationManager;
    private LocationListener activeLocationListener;
    private static final int LOCATION_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Both fields stay null if initPage never ran, so this check avoids calling removeUpdates
        // without a manager or listener.
        if (locationManager != null && activeLocationListener != null) {
            locationManager.removeUpdates(activeLocationListener);
        }
        super.onDestroy();
    }

    private void test() {

        // runTransform calls apply once and drops its return value, so 24 becomes 25 inside apply
        // and that result is not kept.
        runTransform(24, new IntTransform() {
            @Override
            public int apply(int value) {
                return value + 1;
            }
        });

    }

    private void runTransform(int value,IntTransform transform) {

        transform.apply(value);

    }

    /**
     * Single-method callback that takes and returns an int, invoked by runTransform.
     */
    interface IntTransform {
        int apply(int value);
    }


    @Override
    public int getLayoutResources() {
        return R.layout.testpage;
    }
}
