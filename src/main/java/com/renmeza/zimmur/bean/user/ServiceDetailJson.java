/*
 * Response whose data field is a single ServiceDetail record.
 */
package com.renmeza.zimmur.bean.user;

import com.renmeza.zimmur.bean.BaseJson;

public class ServiceDetailJson extends BaseJson {

    public ServiceDetail data;
}
