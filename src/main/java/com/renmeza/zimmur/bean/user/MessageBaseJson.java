/*
 * Paged response that binds BasePageJson to MessageBean entries.
 */
package com.renmeza.zimmur.bean.user;

import com.renmeza.zimmur.bean.BasePageJson;

public class MessageBaseJson extends BasePageJson<MessageBean>{
}
