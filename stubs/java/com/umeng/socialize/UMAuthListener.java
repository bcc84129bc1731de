/*
 * Stand-in for the Umeng U-Share SDK (com.umeng.socialize, 6.x API): outcome of a sign-in
 * (authorisation or profile request) with a third-party platform.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
