/*
 * Root of a region tree: a list of provinces, each a DiquBean node.
 */
package com.renmeza.zimmur.bean.other;

import java.io.Serializable;
import java.util.List;

public class CountryJson implements Serializable {
    public List<DiquBean> provinces;
}
