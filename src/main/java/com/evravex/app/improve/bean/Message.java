package com.evravex.app.improve.bean;

import java.io.Serializable;

/**
 * 只带结果与提示的应答数据，例如直播间密码校验：结果与提示都在 ResultBean 里
 */
public class Message implements Serializable {
}
