/*
 * Holds a titled piece of content with a type string.
 */
package com.renmeza.zimmur.bean;

import java.io.Serializable;

public class ServiceConfig implements Serializable {
    public String content;
    public String title;
    public String type;
}
