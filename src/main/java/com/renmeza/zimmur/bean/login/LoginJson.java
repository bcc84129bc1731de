/*
 * Extends BaseJson, carrying one UserBean in its data field.
 */
package com.renmeza.zimmur.bean.login;

import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.UserBean;

public class LoginJson extends BaseJson {
    public UserBean data;
}
