/*
 * Extends BaseJson with one YijiangIndexData payload in its data field.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.yijiang.YijiangIndexData;

public class SheQuFollowData extends BaseJson {
    public YijiangIndexData data;
}
