/*
 * Response whose data is one YijiangIndexBean bundle of tags, a page and goods groups.
 */
package com.renmeza.zimmur.bean.yijiang;

import com.renmeza.zimmur.bean.BaseJson;

public class YijiangIndexJson extends BaseJson {

    public YijiangIndexBean data;
}
