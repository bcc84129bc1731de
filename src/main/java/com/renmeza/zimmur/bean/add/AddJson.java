/*
 * Body of a post: text, a show type, an optional video with its duration and cover, and a list of
 * photos, each with the goods shown in it.
 */
package com.renmeza.zimmur.bean.add;

import java.io.Serializable;
import java.util.List;

public class AddJson implements Serializable {
    public String content;
    public String showType;
    public String videoTime;
    public String videoUrl;
    public String coverImage;
    public List<addPhotobean> imageList;
}
