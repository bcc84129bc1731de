/*
 * Adds no members; it types a response carrying only what BaseJson holds.
 */
package com.renmeza.zimmur.bean.register;

import com.renmeza.zimmur.bean.BaseJson;

public class RegisterJson extends BaseJson {
}
