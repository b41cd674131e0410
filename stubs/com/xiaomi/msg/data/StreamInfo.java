/*
 * Stand-in for the Xiaomi XMD transceiver's StreamInfo (not served by any registry): the type
 * ConnInfo keeps per stream.
 */
package com.xiaomi.msg.data;

public class StreamInfo {
}
