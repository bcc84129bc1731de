/*
 * Response whose data is a list of TypeIndexBean parent-and-children groups.
 */
package com.renmeza.zimmur.bean.yijiang;

import com.renmeza.zimmur.bean.BaseJson;

import java.util.List;

public class TypeIndexJson extends BaseJson {

    public List<TypeIndexBean> data;
}
