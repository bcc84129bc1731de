/*
 * One comment record extending BaseJson, with content, user and creator fields, praise counts and
 * the owning topic id. Its createDate is an int, unlike the String createDate in ShequTopicBean.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

public class CommentBean extends BaseJson {
    public String content;
    public String userCommentContent;
    public String userIcon;
    public String userName;
    public long userId;
    public int isReward = 0; // 0不打赏，1打赏
    public long commentId;
    public long userCommentId;
    public String createCategoryName;
    public String createCode;
    public int createDate;
    public long createUserId;
    public String createUserName;
    public int ispraise;
    public int pressNum;
    public long topicId;
    public String userCode;
}
