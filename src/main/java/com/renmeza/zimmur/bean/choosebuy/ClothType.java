/*
 * One category entry with an id, a name and a flag, all strings.
 */
package com.renmeza.zimmur.bean.choosebuy;

import java.io.Serializable;

public class ClothType implements Serializable {
    public String typeId;
    public String typeName;
    public String typeFlag;
}
