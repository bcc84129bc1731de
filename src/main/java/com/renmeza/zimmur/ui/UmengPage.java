/*
 * Activity base that reports each resume and pause to Umeng's MobclickAgent analytics after the
 * superclass has handled it, and logs every lifecycle callback under the "activity_life" tag with
 * the runtime subclass's simple name.
 */
package com.renmeza.zimmur.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.renmeza.zimmur.util.ZLog;
import com.umeng.analytics.MobclickAgent;

public class UmengPage extends AppCompatActivity {
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the agent sees a matching resume and pause for this
        // activity.
        MobclickAgent.onResume(this);
        ZLog.d("activity_life", getClass().getSimpleName() + "  onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        ZLog.d("activity_life", getClass().getSimpleName() + "  onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZLog.d("activity_life", getClass().getSimpleName() + "  onDestroy");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZLog.d("activity_life", getClass().getSimpleName() + "  onStop");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZLog.d("activity_life", getClass().getSimpleName() + "  onCreate");
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZLog.d("activity_life", getClass().getSimpleName() + "  onStart");
    }
}
