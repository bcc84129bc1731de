/*
 * Adds three MessageIndex summaries, named notify, service and organization, to the BaseJson
 * fields.
 */
package com.renmeza.zimmur.bean.user;

import com.renmeza.zimmur.bean.BaseJson;

public class MessageCenterBean extends BaseJson{

    public MessageIndex notify;
    public MessageIndex service;
    public MessageIndex organization;
}
