/*
 * Binds PageJson to Topic items and declares no members.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.PageJson;

public class Topicpagelist extends PageJson<Topic> {
}
