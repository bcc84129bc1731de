/*
 * Aggregates one community index response: banners, topics, notices, three user lists and three
 * paged topic lists.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.bean.UserBean;

import java.io.Serializable;
import java.util.List;

public class ShequIndexBean implements Serializable {
    public List<BannerBean> adBannerList;
    public List<ShequTopicBean> topics ;
    public List<ShequNoticeBean> topicNoticeList;
    /**
     * drTopicList, qzTopicList and cyTopicList are paged SheQuIndexData, while topics is a plain
     * list with no paging numbers.
     */
    public SheQuIndexData drTopicList;
    public List<UserBean> hotUserList;

    public List<UserBean> darenUserList;
    public List<UserBean> recommandUsers;
    public SheQuIndexData qzTopicList;
    public SheQuIndexData cyTopicList;
}
