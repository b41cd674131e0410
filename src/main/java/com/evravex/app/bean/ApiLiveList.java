package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 赠送礼物的结果：只用到结果的成败和消息
 */
public class ApiLiveList implements Serializable {
}
