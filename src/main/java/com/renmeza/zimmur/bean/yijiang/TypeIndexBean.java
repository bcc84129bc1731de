/*
 * Pairs one top-level TypeBean with the TypeBean children listed under it.
 */
package com.renmeza.zimmur.bean.yijiang;

import java.io.Serializable;
import java.util.List;

/**
 * description:一将 一级目录
 */

public class TypeIndexBean implements Serializable{

    public TypeBean goodsType;
    public List<TypeBean> childrenType;
}
