/*
 * Stand-in for the Xiaomi MIMC SDK's server ack (not served by any registry): tells the sender
 * that the in-process IM replacement took the packet with this id.
 */
package com.xiaomi.mimc;

public class MIMCServerAck {
    private final String packetId;

    MIMCServerAck(String packetId) {
        this.packetId = packetId;
    }

    public String getPacketId() {
        return packetId;
    }
}
