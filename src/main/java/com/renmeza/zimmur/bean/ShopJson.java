/*
 * Standalone reply with code, msg and data that does not derive from BaseJson.
 */
package com.renmeza.zimmur.bean;

import java.io.Serializable;

public class ShopJson implements Serializable {

    public String code;
    public Shopdata data;
    public String msg;


}
