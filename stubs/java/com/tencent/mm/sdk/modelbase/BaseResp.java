/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): base class of responses WeChat hands back to the
 * app's callback activities. getType() tells the kind of response (5 = payment).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
