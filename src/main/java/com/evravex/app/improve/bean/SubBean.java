package com.evravex.app.improve.bean;

import java.io.Serializable;

/**
 * 详情页与支付的内容项
 */
public class SubBean implements Serializable {
}
