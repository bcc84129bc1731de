/*
 * Holds three lists for one JiadingIndexJson payload: ad banners, goods types and community
 * topics, each typed by its own bean.
 */
package com.renmeza.zimmur.bean.jiading;

import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.bean.shequ.ShequTopicBean;
import com.renmeza.zimmur.bean.yijiang.TypeBean;

import java.io.Serializable;
import java.util.List;

public class JiadingBean implements Serializable {
    public List<BannerBean> adBannerList;
    public List<TypeBean> goodsTypeList;
    public List<ShequTopicBean> topicList;
}
