/*
 * One topic summary in which the ids, dates, commentNum and topicType are Strings, while praiseNum
 * and the three is-flags are ints.
 */
package com.renmeza.zimmur.bean.shequ;

import java.io.Serializable;

public class Topic implements Serializable {
    public String coverImage;
    public String designerId;
    public String headIcon;
    public String title;
    public String designerName;
    public String introduction;
    public String topicId;
    public String createDate;
    public int praiseNum;
    public String commentNum;
    public String vedioUrl;
    public String topicType; //话题类型 0：纯图文；1：视频
    public int isAttention;  //是否关注 1：已关注
    public int isCollect; //是否收藏 ：已收藏
    public int isPraise; //是否点赞：已点赞
}
