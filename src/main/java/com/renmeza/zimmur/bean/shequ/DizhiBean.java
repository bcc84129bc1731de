/*
 * One address record: contact name, phone, province, city, district, area, street, an isDefault
 * flag starting at 0, and a long addressId.
 */
package com.renmeza.zimmur.bean.shequ;

import java.io.Serializable;

public class DizhiBean implements Serializable {
    public String contactName;
    public String tel;
    public String province;
    public String city;
    public String district;
    public String area;
    public String street;
    public int isDefault = 0;

    public long addressId;
}
