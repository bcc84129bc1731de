/*
 * Response whose data field is a MessageCenterBean holding the three message summaries.
 */
package com.renmeza.zimmur.bean.user;

import com.renmeza.zimmur.bean.BaseJson;

public class MessageCenterJson extends BaseJson {

    public MessageCenterBean data;

}
