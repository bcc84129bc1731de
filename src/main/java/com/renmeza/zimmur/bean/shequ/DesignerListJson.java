/*
 * Binds BaseListJson to Designer items and adds no members.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseListJson;

public class DesignerListJson extends BaseListJson<Designer> {
}
