/*
 * Binds BasePageJson to ShequTopicBean items and adds no members.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BasePageJson;

public class ShequTopicPageJson extends BasePageJson<ShequTopicBean> {
}
