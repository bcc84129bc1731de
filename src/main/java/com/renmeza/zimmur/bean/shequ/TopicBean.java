/*
 * Holds a Banner list plus three Topicpagelist pages: designer, editor and recommended topics.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.index.Banner;

import java.io.Serializable;
import java.util.List;

public class TopicBean implements Serializable {

    public List<Banner> adBannerList;
    public Topicpagelist designerPage;
    public Topicpagelist editorPage;
    public Topicpagelist recommendPage;


}
