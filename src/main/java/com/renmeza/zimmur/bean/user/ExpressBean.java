package com.renmeza.zimmur.bean.user;

import java.io.Serializable;

/**
 * Nested in DingdanBean as payExpress, so it is serialized along with the order.
 */
public class ExpressBean implements Serializable {

    public long orderId;//":"Long",
    public String invoiceName;//":"String",
    public String shipMethod;//":"String",
    public String shipCompany;//":"String",
    public String shipNo;//":"String",
    public String shipProvince;//":"String",
    public String shipCity;//":"String",
    public String shipArea;//":"String",
    public String shipStreet;//":"String",
    public String shipPostCode;//":"String",
    public String shipMobile;//":"String",
    /**
     * shipDate is text while signDate is an int, so the two dates need different parsing before
     * comparison.
     */
    public String shipDate;//":"String",
    public int isSignShip;//":"Integer",
    public String reserveUserName;//":"String",
    public String reserveGender;//":"String",
    public String reserveMobile;//":"String",
    public String reserveTime;//":"String",
    public String userName;//":"String",
    public int isInvoice;//":"List",
    public int signDate;//":"Integer",

}
