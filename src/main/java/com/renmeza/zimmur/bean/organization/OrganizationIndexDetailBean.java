/*
 * Pairs one YijiangGoodsBean with one organization record; OrganizationDetailJson carries it as
 * data.
 */
package com.renmeza.zimmur.bean.organization;

import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;

import java.io.Serializable;

public class OrganizationIndexDetailBean implements Serializable {
    public YijiangGoodsBean goods;
    public organization goodsOrganization;
}
