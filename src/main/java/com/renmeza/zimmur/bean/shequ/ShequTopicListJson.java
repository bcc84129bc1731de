/*
 * Binds BaseListJson to ShequTopicBean items and adds no members.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseListJson;

public class ShequTopicListJson extends BaseListJson<ShequTopicBean> {
}
