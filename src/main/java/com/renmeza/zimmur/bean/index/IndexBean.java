/*
 * Home page payload: a notice text, ad banners, goods types, organizations and community topics,
 * each list filled from its own JSON key. Because it is Serializable, every element type must be
 * serializable as well.
 */
package com.renmeza.zimmur.bean.index;

import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.bean.organization.organization;
import com.renmeza.zimmur.bean.shequ.ShequTopicBean;
import com.renmeza.zimmur.bean.yijiang.TypeBean;

import java.io.Serializable;
import java.util.List;

public class IndexBean implements Serializable {


    public  String organizationNotify;
    public List<BannerBean> adBannerList;
    public List<TypeBean> goodsTypeList;
    public List<organization> goodsOrganizationList;
    public List<ShequTopicBean> topicList;

}
