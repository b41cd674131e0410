/*
 * Stand-in for the Xiaomi MIMC SDK's group message (not served by any registry): what one user of
 * the in-process IM replacement sends to an unlimited group.
 */
package com.xiaomi.mimc;

public class MIMCGroupMessage {
    private final String packetId;
    private final String fromAccount;
    private final long topicId;
    private final byte[] payload;

    MIMCGroupMessage(String packetId, String fromAccount, long topicId, byte[] payload) {
        this.packetId = packetId;
        this.fromAccount = fromAccount;
        this.topicId = topicId;
        this.payload = payload;
    }

    public String getPacketId() {
        return packetId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public long getTopicId() {
        return topicId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
