/*
 * Response whose data is a YijiangIndexData page of YijiangItem entries.
 */
package com.renmeza.zimmur.bean.yijiang;

import com.renmeza.zimmur.bean.BaseJson;

public class YijiangGuanzhuJson extends BaseJson {

    public YijiangIndexData data;
}
