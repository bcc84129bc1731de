/*
 * Stand-in for the Umeng U-Share SDK (com.umeng.socialize, 6.x API): the share / sign-in platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ
}
