package com.renmeza.zimmur.bean.yijiang;

import java.io.Serializable;

/**
 * description:风格bean
 */

public class TypeBean implements Serializable{

/**
 *
 * typeId Long !
 * typeName String !
 * typeDesc String !
 * typeIcon String !
 * parentTypeId Integer !
 * iOrder
 * typeFlag Integer !
 * remark String !
 * */

    public int typeId;
    public int parentTypeId;
    public int typeFlag;
    public int iOrder;
    public String typeName;
    public String typeDesc;
    public String typeIcon;
    public String remark;
    /**
     * choose defaults to 0 and is not among the fields listed in the note above.
     */
    public int choose=0;

}
