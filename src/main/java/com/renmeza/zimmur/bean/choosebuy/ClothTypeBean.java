/*
 * Filter choices in three lists: clothing types, decoration types and designers; the first two
 * share the ClothType shape.
 */
package com.renmeza.zimmur.bean.choosebuy;

import com.renmeza.zimmur.bean.shequ.Designer;

import java.io.Serializable;
import java.util.List;

public class ClothTypeBean implements Serializable {
    public List<ClothType> clothTypeList;
    public List<ClothType> decorationTypeList;
    public List<Designer> designerList;
}
