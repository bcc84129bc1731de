package com.renmeza.zimmur.ui;

import java.io.Serializable;

/**
 * One uploaded file in UpLoadFileJson.data: the id the server saved it under (used as image id
 * afterwards) and the file name it was sent with.
 */
public class UpLoadFileBean implements Serializable {
    public String saveId;
    public String name;
}
