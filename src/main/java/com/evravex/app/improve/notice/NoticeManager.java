/*
 * Static registry of NoticeNotify listeners; each is kept at most once, compared with equals, and
 * unBindNotify removes it.
 */
package com.evravex.app.improve.notice;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知的订阅：界面在显示期间绑定，离开时解绑
 */
public final class NoticeManager {
    private static final List<NoticeNotify> sNotifies = new ArrayList<>();

    public static void bindNotify(NoticeNotify notify) {
        if (!sNotifies.contains(notify)) {
            sNotifies.add(notify);
        }
    }

    public static void unBindNotify(NoticeNotify notify) {
        sNotifies.remove(notify);
    }

    public interface NoticeNotify {
        void onNoticeArrived(NoticeBean bean);
    }
}
