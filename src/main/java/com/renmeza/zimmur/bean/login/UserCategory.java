/*
 * Three category strings, each initialized to an empty string rather than null.
 */
package com.renmeza.zimmur.bean.login;

import java.io.Serializable;

public class UserCategory implements Serializable {
    public String categoryCode = "";
    public String categoryName = "";
    public String categoryDesc = "";
}
