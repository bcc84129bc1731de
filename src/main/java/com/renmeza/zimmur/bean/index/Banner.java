/*
 * One index banner with a type, linked data id, link url and cover image, plus the goods shown
 * with it.
 */
package com.renmeza.zimmur.bean.index;

import java.io.Serializable;
import java.util.List;

public class Banner implements Serializable {
    public String bannerId;
    public String type;
    public String dataId;
    public String title;
    public String url;
    public String coverImage;
    public List<Good> goodsList;
}
