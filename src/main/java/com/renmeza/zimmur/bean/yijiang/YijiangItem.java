package com.renmeza.zimmur.bean.yijiang;

import java.io.Serializable;

public class YijiangItem implements Serializable{
    public String tags;//":"String",
    /**
     * hotNum, topicNum and goodsNum are text; parse them before sorting, or "10" sorts before "9".
     */
    public String hotNum;//":"String",
    public Long userId;//":"Long",
    public String nickName;//":"String",
    public String userIcon;//":"String",
    public String maxim;//":"String",
    public String photo;//":"String",
    public String userType;//":"String",
    public String topicNum;//":"String",
    public String logo;//":"String",
    public String goodsNum;//":"String",
    public int isConcern;//":"Integer",
    public String prefix;//":"String"
    public int followNum;//":"Integer",
}
