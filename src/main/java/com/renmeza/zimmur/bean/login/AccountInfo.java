/*
 * Holds paired current and used values: two double amounts and two int point counts.
 */
package com.renmeza.zimmur.bean.login;

import java.io.Serializable;

public class AccountInfo implements Serializable {
    public double curJe;
    public int curPoint;
    public double useJe;
    public int usePoint;
}
