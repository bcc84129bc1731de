/*
 * Binds BaseListJson to ShequNoticeBean items and adds no members.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseListJson;

public class ShequNoticeListJson extends BaseListJson<ShequNoticeBean> {
}
