/*
 * Serializable, read-only bank card record; every field, including the card number, is held as
 * plain text.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 银行卡：持卡人、卡号、开户行与备注
 */
public class ApiCardList implements Serializable {
    private int id;
    private String cardusername;
    /**
     * Kept as a String, so leading zeros and long runs of digits are preserved as given.
     */
    private String cardno;
    private String cardbank;
    private String remark;

    public int getId() {
        return id;
    }

    public String getCardusername() {
        return cardusername;
    }

    public String getCardno() {
        return cardno;
    }

    public String getCardbank() {
        return cardbank;
    }

    public String getRemark() {
        return remark;
    }
}
