/*
 * Fixes PageJson to Good, which gives fields a non-generic page type.
 */
package com.renmeza.zimmur.bean.index;

import com.renmeza.zimmur.bean.PageJson;

public class Goodpagelist extends PageJson<Good> {
}
