/*
 * Extends BaseJson with one CommentListBean page in its data field.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

public class CommentListJson extends BaseJson {
    public CommentListBean data;
}
