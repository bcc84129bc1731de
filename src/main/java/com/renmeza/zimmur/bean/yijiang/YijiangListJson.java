/*
 * Groups a prefix string with the YijiangItem entries in desigerVoList.
 */
package com.renmeza.zimmur.bean.yijiang;

import java.io.Serializable;
import java.util.List;

public class YijiangListJson implements Serializable{

    public String prefix;//":"String",
    public List<YijiangItem> desigerVoList;//":"List"
}
