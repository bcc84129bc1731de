package com.renmeza.zimmur.bean.user;

import java.io.Serializable;

/**
 * Notification	系统消息
 OrganizationMsg	机构消息
 ServiceTrack	服务进度
 */

public class MessageBean implements Serializable {


    public int isRead;//": "Integer",
    public long messageId;//": "Long",
    public long userId;//": "Long",
    public String msgTitle;//": "String",
    /**
     * msgType takes the names in the class note, such as Notification, so compare them as exact
     * strings.
     */
    public String msgType;//": "String",
    public String userIcon;;//": "String",
    public String dataId;//": "String",
    /**
     * msgDate is text while createDate is an int.
     */
    public String msgDate;//": "Integer",
    public String coverImage;//": "String",
    public int moduleId;//": "Integer",
    public String msgUrl;//": "String",
    public String msgContent;//": "String",
    public int createDate;//": "Integer"

}
