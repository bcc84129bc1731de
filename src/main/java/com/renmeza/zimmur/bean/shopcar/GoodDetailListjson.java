/*
 * Typed list response that binds BaseListJson to GoodDetail cart entries.
 */
package com.renmeza.zimmur.bean.shopcar;

import com.renmeza.zimmur.bean.BaseListJson;

public class GoodDetailListjson extends BaseListJson<GoodDetail> {

}
