/*
 * Wraps a list of photos, each with the goods shown in it.
 */
package com.renmeza.zimmur.bean.add;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodImageList implements Serializable {
    public ArrayList<addPhotobean> imageList ;
}
