/*
 * Groups one designerUser UserBean with the list of YijiangGoodsBean items shown for it.
 */
package com.renmeza.zimmur.bean.yijiang;

import com.renmeza.zimmur.bean.UserBean;

import java.io.Serializable;
import java.util.List;

/**
 * description:一将
 */

public class YijiangBean implements Serializable{

    public UserBean designerUser;//":"Object",
    public List<YijiangGoodsBean> goodsList;//":"List"

}
