package com.evravex.app.improve.bean;

import java.io.Serializable;

/**
 * 关注(收藏)切换的结果：ResultBean&lt;Collection&gt; 里调用方只读消息，不读数据
 */
public class Collection implements Serializable {
}
