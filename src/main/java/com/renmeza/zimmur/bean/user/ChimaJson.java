/*
 * Paged response that binds BasePageJson to ChimaBean entries.
 */
package com.renmeza.zimmur.bean.user;

import com.renmeza.zimmur.bean.BasePageJson;

public class ChimaJson extends BasePageJson<ChimaBean> {
}
