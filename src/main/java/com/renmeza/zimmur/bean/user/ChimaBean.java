/*
 * Serializable record tied to a user by userId, holding a title, a creation date and six size
 * fields. Every field is a String, including the ids, so callers parse any number they need.
 */
package com.renmeza.zimmur.bean.user;

import java.io.Serializable;

public class ChimaBean implements Serializable{

    public String recId;
    public String userId;//","dataType":"Long",
    public String shengaoSize;//","dataType":"String",
    public String yaoweiSize;//","dataType":"String",
    public String tunweiSize;//","dataType":"String",
    public String xiongweiSize;//","dataType":"String",
    public String jianweiSize;//","dataType":"String",
    public String jingweiSize;//","dataType":"String",
    public String createDate;//","dataType":"String",
    public String title;//","dataType":"String",

}
