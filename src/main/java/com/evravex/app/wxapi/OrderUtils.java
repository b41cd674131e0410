/*
 * Builds an order number from the time to the second plus a random 10000..99999, giving 19 digits
 * in all.
 */
package com.evravex.app.wxapi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 支付订单号
 */
public class OrderUtils {

    /**
     * 商户订单号：时间到秒，再加 5 位随机数
     */
    public static String getOutTradeNo() {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        return time + (10000 + new Random().nextInt(90000));
    }
}
