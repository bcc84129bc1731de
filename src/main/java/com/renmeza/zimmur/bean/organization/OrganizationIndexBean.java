/*
 * Combines an ad banner list with one paged OrganizationIndex, served as OrganizationJson's data
 * payload.
 */
package com.renmeza.zimmur.bean.organization;

import com.renmeza.zimmur.bean.BannerBean;

import java.io.Serializable;
import java.util.List;

public class OrganizationIndexBean implements Serializable {
    public List<BannerBean> adBannerList;
    public OrganizationIndex organizationList;
}
