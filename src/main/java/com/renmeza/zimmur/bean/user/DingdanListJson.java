/*
 * Paged response that binds BasePageJson to DingdanBean order entries.
 */
package com.renmeza.zimmur.bean.user;

import com.renmeza.zimmur.bean.BasePageJson;

public class DingdanListJson extends BasePageJson<DingdanBean> {
}
