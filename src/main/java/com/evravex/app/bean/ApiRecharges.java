/*
 * Serializable, read-only recharge option pairing an int money amount in whole yuan with the
 * number of coins credited.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 充值项：名称、金额（元）与到账金币
 */
public class ApiRecharges implements Serializable {
    private String name;
    private int money;
    private int coin;

    public String getName() {
        return name;
    }

    public int getMoney() {
        return money;
    }

    public int getCoin() {
        return coin;
    }
}
