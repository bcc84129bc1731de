package com.renmeza.zimmur.bean.register;

import java.io.Serializable;

/**
 * Reply of WeChat's user-info endpoint (ZMAPI.ServerApi.getUserInfo with access_token and
 * openid). No caller reads a field of it yet, so it declares none.
 */
public class WeChatUserInfo implements Serializable {
}
