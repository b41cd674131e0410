package com.evravex.app.improve.notice;

import java.io.Serializable;

/**
 * 一条到达的通知
 */
public class NoticeBean implements Serializable {
}
