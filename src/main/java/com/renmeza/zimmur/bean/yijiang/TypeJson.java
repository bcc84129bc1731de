/*
 * Response whose data is a flat list of TypeBean entries.
 */
package com.renmeza.zimmur.bean.yijiang;

import com.renmeza.zimmur.bean.BaseJson;

import java.util.List;

public class TypeJson extends BaseJson {


    public List<TypeBean> data;
}
