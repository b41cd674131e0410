/*
 * Stand-in for the Xiaomi MIMC SDK's constants (not served by any registry): the online status
 * that MIMCUser reports to its status listener.
 */
package com.xiaomi.mimc.common;

public class MIMCConstant {

    public enum OnlineStatus {
        ONLINE,
        OFFLINE
    }
}
