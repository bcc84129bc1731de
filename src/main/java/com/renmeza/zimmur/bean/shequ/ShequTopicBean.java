/*
 * One community topic with its text, cover, reward state, author, counters, comments, pictures and
 * linked goods; the single, list, page and user-list JSON wrappers in this package all carry it.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.PictureBean;
import com.renmeza.zimmur.bean.UserBean;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;

import java.io.Serializable;
import java.util.List;

public class ShequTopicBean implements Serializable {

    public String content;
    public int reward;
    public String coverImage;
    public int rewardStatus;
    public int endDate;
    public String title;
    public int topicType; //0图文 1视频
    public int topicNum; //话题赞赏人数
    public UserBean user; //发布用户
    public int isCollect; //是否收藏
    public List<CommentBean> topicComments;
    public int isPraise;
    public long topicId;
    /**
     * createDate is a String here, unlike the int dates in CommentBean, and fmtCreateDate is a
     * separate string for the same date.
     */
    public String createDate; //发布日期
    public String fmtCreateDate; //发布日期
    public long createUser; //发布人
    public int browserNum; //浏览人数
    public int commentNum; //评论人数
    public int pressNum; //点赞数
    public int favNum;
    public int shareNum; //分享人数
    public List<PictureBean> topicPictures;
    public List<YijiangGoodsBean> goodsList;
}
