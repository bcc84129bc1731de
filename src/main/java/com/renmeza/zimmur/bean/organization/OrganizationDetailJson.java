/*
 * Extends BaseJson with one OrganizationIndexDetailBean payload in its data field.
 */
package com.renmeza.zimmur.bean.organization;

import com.renmeza.zimmur.bean.BaseJson;

public class OrganizationDetailJson extends BaseJson {
    public OrganizationIndexDetailBean data;
}
