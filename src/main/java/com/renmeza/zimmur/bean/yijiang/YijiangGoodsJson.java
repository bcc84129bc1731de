/*
 * Paged response that binds BasePageJson to YijiangGoodsBean goods entries.
 */
package com.renmeza.zimmur.bean.yijiang;

import com.renmeza.zimmur.bean.BasePageJson;

public class YijiangGoodsJson extends BasePageJson<YijiangGoodsBean> {
}
