/*
 * Stand-in for the Xiaomi MIMC SDK's online-status listener (not served by any registry): told
 * when a user of the in-process IM replacement logs in or out.
 */
package com.xiaomi.mimc;

import com.xiaomi.mimc.common.MIMCConstant;

public interface MIMCOnlineStatusListener {

    void statusChange(MIMCConstant.OnlineStatus status);
}
