/*
 * A single picture ad with an id, a title and a cover image.
 */
package com.renmeza.zimmur.bean.index;

import java.io.Serializable;

public class PictureAd implements Serializable {
    public String bannerId;
    public String title;
    public String coverImage;
}
