/*
 * Response whose data is a list of YijiangListJson groups, each holding a prefix and items.
 */
package com.renmeza.zimmur.bean.yijiang;

import com.renmeza.zimmur.bean.BaseJson;

import java.util.List;

/**
 * description:一将列表bean
 */

public class YijiangListBean extends BaseJson {

    public List<YijiangListJson> data;
}
