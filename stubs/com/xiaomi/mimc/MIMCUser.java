/*
 * Stand-in for the Xiaomi MIMC SDK's MIMCUser (not served by any registry): a user of the
 * in-process IM replacement, with the relay settings that RelayAddressProcessor reads and writes.
 * There is no server: logged-in users stand in a static registry of this process. A peer message
 * reaches every logged-in user of the target account, a group message every other member of the
 * unlimited group, and the sender gets a server ack with the packet id. A packet sent while
 * logged out times out. Logging out leaves every unlimited group.
 * Threading: each callback is posted to the main looper, never run inside the call that causes
 * it; under Robolectric it runs when the main looper idles.
 */
package com.xiaomi.mimc;

import android.os.Handler;
import android.os.Looper;

import com.xiaomi.mimc.common.MIMCConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

public class MIMCUser {
    private static final Map<String, List<MIMCUser>> ONLINE = new HashMap<>();
    private static final Map<Long, Set<MIMCUser>> GROUPS = new HashMap<>();
    private static final AtomicLong PACKET_IDS = new AtomicLong();

    private final String appAccount;
    private boolean online;
    private MIMCOnlineStatusListener statusListener;
    private MIMCMessageHandler messageHandler;
    private MIMCUnlimitedGroupHandler unlimitedGroupHandler;
    private String resolverUrl;
    private String relayDomain;
    private String relayAddress;
    private String cachePath;

    public MIMCUser(String appAccount) {
        this.appAccount = appAccount;
    }

    public String getAppAccount() {
        return appAccount;
    }

    public void registerOnlineStatusListener(MIMCOnlineStatusListener listener) {
        statusListener = listener;
    }

    public void registerMessageHandler(MIMCMessageHandler handler) {
        messageHandler = handler;
    }

    public void registerUnlimitedGroupHandler(MIMCUnlimitedGroupHandler handler) {
        unlimitedGroupHandler = handler;
    }

    /**
     * False for a user without an account. The status listener hears ONLINE once per login.
     */
    public boolean login() {
        if (appAccount == null || appAccount.isEmpty()) {
            return false;
        }
        synchronized (MIMCUser.class) {
            if (online) {
                return true;
            }
            online = true;
            ONLINE.computeIfAbsent(appAccount, k -> new ArrayList<>()).add(this);
        }
        postStatus(MIMCConstant.OnlineStatus.ONLINE);
        return true;
    }

    public boolean logout() {
        synchronized (MIMCUser.class) {
            if (!online) {
                return false;
            }
            online = false;
            ONLINE.get(appAccount).remove(this);
            for (Set<MIMCUser> members : GROUPS.values()) {
                members.remove(this);
            }
        }
        postStatus(MIMCConstant.OnlineStatus.OFFLINE);
        return true;
    }

    /**
     * Returns the packet id that the server ack or the send timeout carries. The business type is
     * for the receiving service, such as the IM server's system account (backend.ImEndpoints).
     */
    public String sendMessage(String toAccount, byte[] payload, String bizType) {
        MIMCMessage message = new MIMCMessage(nextPacketId(), appAccount, toAccount, payload, bizType);
        List<MIMCUser> receivers;
        synchronized (MIMCUser.class) {
            if (!online) {
                toHandler(h -> h.handleSendMessageTimeout(message));
                return message.getPacketId();
            }
            receivers = new ArrayList<>(ONLINE.getOrDefault(toAccount, Collections.emptyList()));
        }
        toHandler(h -> h.handleServerAck(new MIMCServerAck(message.getPacketId())));
        for (MIMCUser receiver : receivers) {
            receiver.toHandler(h -> h.handleMessage(message));
        }
        return message.getPacketId();
    }

    /**
     * Sends to the members of an unlimited group; returns the packet id as sendMessage does.
     */
    public String sendGroupMessage(long topicId, byte[] payload) {
        MIMCGroupMessage message = new MIMCGroupMessage(nextPacketId(), appAccount, topicId, payload);
        List<MIMCUser> receivers;
        synchronized (MIMCUser.class) {
            if (!online) {
                toHandler(h -> h.handleSendGroupMessageTimeout(message));
                return message.getPacketId();
            }
            receivers = new ArrayList<>(GROUPS.getOrDefault(topicId, Collections.emptySet()));
        }
        receivers.remove(this);
        toHandler(h -> h.handleServerAck(new MIMCServerAck(message.getPacketId())));
        for (MIMCUser receiver : receivers) {
            receiver.toHandler(h -> h.handleGroupMessage(message));
        }
        return message.getPacketId();
    }

    /**
     * Returns the request's packet id, or null while logged out (nothing is sent).
     */
    public String joinUnlimitedGroup(long topicId, Object context) {
        synchronized (MIMCUser.class) {
            if (!online) {
                return null;
            }
            GROUPS.computeIfAbsent(topicId, k -> new LinkedHashSet<>()).add(this);
        }
        post(() -> {
            if (unlimitedGroupHandler != null) {
                unlimitedGroupHandler.handleJoinUnlimitedGroup(topicId, 0, null, context);
            }
        });
        return nextPacketId();
    }

    public String quitUnlimitedGroup(long topicId, Object context) {
        synchronized (MIMCUser.class) {
            if (!online) {
                return null;
            }
            GROUPS.getOrDefault(topicId, Collections.emptySet()).remove(this);
        }
        post(() -> {
            if (unlimitedGroupHandler != null) {
                unlimitedGroupHandler.handleQuitUnlimitedGroup(topicId, 0, null, context);
            }
        });
        return nextPacketId();
    }

    /**
     * The accounts of the group's members, each once.
     */
    public List<String> queryUnlimitedGroupOnlineUsers(long topicId) {
        Set<String> accounts = new LinkedHashSet<>();
        synchronized (MIMCUser.class) {
            for (MIMCUser member : GROUPS.getOrDefault(topicId, Collections.emptySet())) {
                accounts.add(member.appAccount);
            }
        }
        return new ArrayList<>(accounts);
    }

    public String getResolverUrl() {
        return resolverUrl;
    }

    public String getRelayDomain() {
        return relayDomain;
    }

    public void setRelayAddress(String relayAddress) {
        this.relayAddress = relayAddress;
    }

    public String getCachePath() {
        return cachePath;
    }

    public String getCacheFileName() {
        return "mimc.properties";
    }

    private static String nextPacketId() {
        return String.valueOf(PACKET_IDS.incrementAndGet());
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void postStatus(MIMCConstant.OnlineStatus status) {
        if (statusListener != null) {
            post(() -> statusListener.statusChange(status));
        }
    }

    private void toHandler(Consumer<MIMCMessageHandler> call) {
        post(() -> {
            if (messageHandler != null) {
                call.accept(messageHandler);
            }
        });
    }
}
