/*
 * Extends BaseJson with one OrganizationIndexBean payload in its data field.
 */
package com.renmeza.zimmur.bean.organization;

import com.renmeza.zimmur.bean.BaseJson;

public class OrganizationJson extends BaseJson {
    public OrganizationIndexBean data;
}
