/*
 * Binds BasePageJson to the organization item type and adds no members.
 */
package com.renmeza.zimmur.bean.organization;

import com.renmeza.zimmur.bean.BasePageJson;

public class OrganizationPageJson extends BasePageJson<organization> {
}
