/*
 * Response whose data field is one YijiangGoodsBean holding the full goods details.
 */
package com.renmeza.zimmur.bean.yijiang;

import com.renmeza.zimmur.bean.BaseJson;

public class GoodsDetailsJson extends BaseJson {

    public YijiangGoodsBean data;
}
