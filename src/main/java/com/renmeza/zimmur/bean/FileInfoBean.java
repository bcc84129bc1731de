/*
 * Describes a stored file by its dimensions, size, original name, id and extension.
 */
package com.renmeza.zimmur.bean;

import java.io.Serializable;

public class FileInfoBean implements Serializable {
    public int width;
    public int height;
    public int filesize;
    public String originalfilename;
    public long fileid;
    public String fileext;
}
