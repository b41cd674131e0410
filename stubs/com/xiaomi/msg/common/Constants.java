/*
 * Stand-in for the Xiaomi XMD transceiver's constants (not served by any registry): the values
 * its connection and queue classes read.
 */
package com.xiaomi.msg.common;

import java.util.Random;

public class Constants {
    public static final Random random = new Random();
    public static final String STRING_BUILD_DELIMITER = "_";
    public static final int PING_PACKET_TIMEOUT_MS = 5000;
    public static final int PACKET_RTT_COUNT = 10;
}
