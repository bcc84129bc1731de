/*
 * Bundles the tag list, a single YijiangIndexData page held in desigerVos and a list of
 * YijiangBean goods groups.
 */
package com.renmeza.zimmur.bean.yijiang;

import java.io.Serializable;
import java.util.List;

/**
 * description:topic首页内容bean
 */

public class YijiangIndexBean implements Serializable{

    public List<DesignStyleTagBean> taglibs;//":"List"
    public YijiangIndexData desigerVos;//":"List"
    public List<YijiangBean> goodsView;//":"List"

}
