/*
 * Paged reply of Dynamic items, with no fields of its own.
 */
package com.renmeza.zimmur.bean.index;

import com.renmeza.zimmur.bean.BasePageJson;

public class DynamicJson extends BasePageJson<Dynamic> {
}
