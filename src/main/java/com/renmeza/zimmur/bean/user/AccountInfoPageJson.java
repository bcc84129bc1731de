/*
 * Paged response that binds BasePageJson to AccountInfoBean point records.
 */
package com.renmeza.zimmur.bean.user;

import com.renmeza.zimmur.bean.BasePageJson;

public class AccountInfoPageJson extends BasePageJson<AccountInfoBean> {
}
