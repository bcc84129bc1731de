/*
 * Recursive region node: a name plus child nodes of the same type in sub.
 */
package com.renmeza.zimmur.bean.other;

import java.io.Serializable;
import java.util.List;

public class DiquBean implements Serializable {
    public String name;
    public List<DiquBean> sub;
}
