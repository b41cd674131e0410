/*
 * Stand-in for the Xiaomi XMD transceiver's XMDPacket (not served by any registry): the packet
 * kinds, priorities and payload types its queue entries carry.
 */
package com.xiaomi.msg.data;

public class XMDPacket {

    public enum PacketType {
        DATA
    }

    public enum DataPriority {
        P0
    }

    public enum PayLoadType {
        LOAD_TYPE_0
    }
}
