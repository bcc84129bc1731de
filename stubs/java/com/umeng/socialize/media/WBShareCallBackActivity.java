/*
 * Stand-in for the Umeng U-Share SDK (com.umeng.socialize, 6.x API): the activity Weibo returns to after
 * a share. No Weibo client hands anything back here, so it closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
