/*
 * Paged response that binds BasePageJson to YijiangIndexData, which itself carries paging fields
 * and YijiangItem entries.
 */
package com.renmeza.zimmur.bean.yijiang;

import com.renmeza.zimmur.bean.BasePageJson;

public class RecommandDesignerJson extends BasePageJson<YijiangIndexData> {
}
