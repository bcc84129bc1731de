/*
 * List response that binds BaseListJson to UserBean, not to GuanzhuBean.
 */
package com.renmeza.zimmur.bean.user;

import com.renmeza.zimmur.bean.BaseListJson;
import com.renmeza.zimmur.bean.UserBean;

public class GuanzhuJson extends BaseListJson<UserBean> {
}
