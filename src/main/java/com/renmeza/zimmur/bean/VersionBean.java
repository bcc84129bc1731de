/*
 * Describes a published app version with its number, name, notes and file size.
 */
package com.renmeza.zimmur.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {
    public int createDate;
    public int versionNo;
    public String appVersion;
    public String content;
    public int fileSize;
}
