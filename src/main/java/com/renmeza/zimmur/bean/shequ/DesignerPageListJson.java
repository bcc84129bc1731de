/*
 * Binds BasePageJson to Designer items and adds no members.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BasePageJson;

public class DesignerPageListJson extends BasePageJson<Designer> {
}
