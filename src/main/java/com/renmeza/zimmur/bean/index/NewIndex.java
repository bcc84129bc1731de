/*
 * Home layout data: recommended goods, one picture ad, and two banner lists, one for
 * recommendations and one for banner ads.
 */
package com.renmeza.zimmur.bean.index;

import java.io.Serializable;
import java.util.List;

public class NewIndex implements Serializable {
    public List<Good> recommendGoodsList;
    public PictureAd pictureAd;
    public List<Banner> recommendAdList;
    public List<Banner> bannerAdList;
}
