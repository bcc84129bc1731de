/*
 * One image attached to a service record, linked to it by serviceId.
 */
package com.renmeza.zimmur.bean.user;

import java.io.Serializable;

public class Image implements Serializable{

    public String recId;
    public String serviceId;
    public String image;
    public String imageUrl;
}
