/*
 * Stand-in for the Xiaomi MIMC SDK's unlimited-group handler (not served by any registry): the
 * results of joining and leaving an unlimited group (code 0 is success).
 */
package com.xiaomi.mimc;

public interface MIMCUnlimitedGroupHandler {

    void handleJoinUnlimitedGroup(long topicId, int code, String errMsg, Object context);

    void handleQuitUnlimitedGroup(long topicId, int code, String errMsg, Object context);
}
