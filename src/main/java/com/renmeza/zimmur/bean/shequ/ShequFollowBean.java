/*
 * Groups three user lists, each a YijiangIndexData, under drUserList, hotUserList and xkUserList.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.yijiang.YijiangIndexData;

import java.io.Serializable;

public class ShequFollowBean implements Serializable {

    public YijiangIndexData drUserList;
    public YijiangIndexData hotUserList;
    public YijiangIndexData xkUserList;
}
