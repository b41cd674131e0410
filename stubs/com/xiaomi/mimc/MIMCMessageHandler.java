/*
 * Stand-in for the Xiaomi MIMC SDK's message handler (not served by any registry): what a user of
 * the in-process IM replacement receives, and what it hears about the packets it sent.
 */
package com.xiaomi.mimc;

public interface MIMCMessageHandler {

    void handleMessage(MIMCMessage message);

    void handleGroupMessage(MIMCGroupMessage message);

    void handleServerAck(MIMCServerAck serverAck);

    void handleSendMessageTimeout(MIMCMessage message);

    void handleSendGroupMessageTimeout(MIMCGroupMessage message);
}
