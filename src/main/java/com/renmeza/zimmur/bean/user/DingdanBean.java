package com.renmeza.zimmur.bean.user;

import java.io.Serializable;
import java.util.List;

public class DingdanBean implements Serializable {

    public String transactionId;//":"Long",
    public long orderId;//":"Long",
    /**
     * Status fields noted as Integer are Strings here, so compare them against string codes.
     */
    public String oderStatus;//":"Integer",
    public String isService;//":"Integer",
    public int orderNum;//":"Integer",
    public int goodsNum;//":"Integer",
    /**
     * Amounts noted as BigDecimal are held as double, so sums such as payJe plus expressFee carry
     * binary rounding; 0.1 + 0.2 gives 0.30000000000000004. Round to two decimals before display.
     */
    public double orderJe;//":"BigDecimal",
    public double serviceJe;//":"BigDecimal",
    public double refundJe;//":"BigDecimal",
    public int point;//":"String",
    public double pointJet;//":"BigDecimal",
    public double payJe;//":"BigDecimal",
    public String payMethod;//":"String",
    public double expressFee;//":"BigDecimal",
    public String remark;//":"String",
    public int createDate;//":"Integer",
    public long userId;//":"Long",
    public int isFinish;//":"Integer",
    public int orderType;//":"Integer",
    public double standardPrice;//":"BigDecimal",
    public double sharePrice;//":"BigDecimal",
    public double price;//":"BigDecimal",
    public int aftermarketStatus;//":"Integer",
    public int receiptStatus;//":"Integer",
    public String orderStatusText;//":"String",
    public int payDate;//":"Integer",

    public ExpressBean payExpress;//":"Object",
    public String applyStatus;//":"Integer",
    public String applyStatusText;//":"String",
    public String statusMsg;//":"String",
    public String appyDate;//":"Integer",
    public long serviceId;//":"Long",
    public List<DingdanDetailsBean> orderDetailList;//":"List",


}
