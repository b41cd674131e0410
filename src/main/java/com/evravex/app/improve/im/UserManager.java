/*
 * Singleton around one MIMC user. newUser creates the user and registers one Handler for status,
 * message and unlimited-group callbacks; sends and queries then go through that user. Outgoing
 * MIMsg objects get the sender's id, nick and icon written into them and go out as UTF-8 JSON that
 * includes class names. Incoming payloads are parsed back into MIMsg and wrapped in ChatMsg. The
 * Handler reads mListener afresh on every callback, so setHandleMIMCMsgListener and logout decide
 * who hears later events. Sends and queries do nothing until newUser has made a user.
 */
package com.evravex.app.improve.im;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCOnlineStatusListener;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUnlimitedGroupHandler;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;

import java.nio.charset.StandardCharsets;

/**
 * 即时消息账户管理：创建 MIMC 用户，把消息以 JSON 发到直播间（无限大群）或单个账号，
 * 并把 MIMC 的回调转给当前的监听者
 */
public class UserManager {
    /**
     * Created lazily by getInstance. UserManager1 keeps a separate static instance of its own, so
     * the two managers never share mUser or mListener.
     */
    private static UserManager instance;

    /**
     * Set by newUser and not cleared by logout. While it is null, every send, query and logout
     * does nothing.
     */
    private MIMCUser mUser;
    /**
     * Only one listener at a time: a new one replaces the old one, and logout sets it to null.
     */
    private OnHandleMIMCMsgListener mListener;

    /**
     * Protected so that UserManager1 can extend this class.
     */
    protected UserManager() {
    }

    /**
     * Synchronized so that two threads calling at the same time for the first time get the same
     * instance.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void setHandleMIMCMsgListener(OnHandleMIMCMsgListener listener) {
        mListener = listener;
    }

    /**
     * Makes the IM user of the account, whose callbacks reach the listener, and sends through it
     * from now on; the caller logs it in. Null for an empty account.
     */
    public MIMCUser newUser(String account) {
        // A null or empty account makes no user and leaves the current mUser unchanged.
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        MIMCUser user = new MIMCUser(account);
        // One Handler object serves all three callback kinds. As an inner class, it forwards to
        // this manager's listener as it stands when each callback fires.
        Handler handler = new Handler();
        user.registerOnlineStatusListener(handler);
        user.registerMessageHandler(handler);
        user.registerUnlimitedGroupHandler(handler);
        // Replaces any earlier user; later sends go through the new one.
        mUser = user;
        return user;
    }

    /**
     * The user whose id, nick and icon each sent message carries: the logged-in account.
     */
    protected User getSender() {
        return AccountHelper.getUser();
    }

    /**
     * Sends the message to the room's group as JSON that names its class, so receivers get it
     * back as the same kind of MIMsg.
     */
    public void sendGroupMsg(long topicId, MIMsg msg) {
        if (mUser != null) {
            // toPayload writes the sender fields into msg itself, so the caller's object is
            // changed by sending it.
            mUser.sendGroupMessage(topicId, toPayload(msg));
        }
    }

    public void sendMsg(String account, byte[] payload, int type) {
        if (mUser != null) {
            // The int type is sent as its decimal string; for example, 7 goes as "7".
            mUser.sendMessage(account, payload, String.valueOf(type));
        }
    }

    public void queryUnlimitedGroupOnlineUsers(long topicId) {
        if (mUser != null && mListener != null) {
            // Reports the query's return value serialized to JSON, with isSuccess always true.
            // Nothing happens unless there is both a user and a listener.
            mListener.onHandleQueryUnlimitedGroupOnlineUsers(JSON.toJSONString(mUser.queryUnlimitedGroupOnlineUsers(topicId)), true);
        }
    }

    /**
     * Called by a closing screen: the callbacks still on their way, such as the OFFLINE this
     * causes, reach no listener.
     */
    public void logout() {
        if (mUser != null) {
            mUser.logout();
        }
        mListener = null;
    }

    private byte[] toPayload(MIMsg msg) {
        User sender = getSender();
        if (sender != null) {
            // A null user id becomes 0, so the unboxing into the long field cannot fail.
            msg.setUserid(sender.getUserid() == null ? 0 : sender.getUserid());
            msg.setNick(sender.getPassport());
            msg.setIcon(sender.getAvatarpath());
        }
        // WriteClassName puts the class name into the JSON under "@type", so the payload records
        // which MIMsg subclass was sent.
        return JSON.toJSONString(msg, SerializerFeature.WriteClassName).getBytes(StandardCharsets.UTF_8);
    }

    private static ChatMsg toChatMsg(byte[] payload) {
        try {
            // Decoded as UTF-8 to match the encoding used in toPayload.
            return new ChatMsg(JSON.parseObject(new String(payload, StandardCharsets.UTF_8), MIMsg.class));
        } catch (RuntimeException e) {
            // Any parse failure, such as a payload that is not JSON, gives a ChatMsg holding null
            // instead of throwing out of the MIMC callback.
            return new ChatMsg(null);
        }
    }

    /**
     * Hands each MIMC callback of a user on to the listener set at that time.
     */
    private class Handler implements MIMCOnlineStatusListener, MIMCMessageHandler, MIMCUnlimitedGroupHandler {

        @Override
        public void statusChange(MIMCConstant.OnlineStatus status) {
            // Copied into a local so that a logout on another thread between the check and the
            // call cannot leave a null to call. The other callbacks below use the same pattern.
            OnHandleMIMCMsgListener listener = mListener;
            if (listener != null) {
                listener.onHandleStatusChanged(status);
            }
        }

        @Override
        public void handleMessage(MIMCMessage message) {
            OnHandleMIMCMsgListener listener = mListener;
            if (listener != null) {
                listener.onHandleMessage(toChatMsg(message.getPayload()));
            }
        }

        @Override
        public void handleGroupMessage(MIMCGroupMessage message) {
            OnHandleMIMCMsgListener listener = mListener;
            if (listener != null) {
                listener.onHandleGroupMessage(toChatMsg(message.getPayload()));
            }
        }

        @Override
        public void handleServerAck(MIMCServerAck serverAck) {
            OnHandleMIMCMsgListener listener = mListener;
            if (listener != null) {
                listener.onHandleServerAck(serverAck);
            }
        }

        @Override
        public void handleSendMessageTimeout(MIMCMessage message) {
            OnHandleMIMCMsgListener listener = mListener;
            if (listener != null) {
                listener.onHandleSendMessageTimeout(message);
            }
        }

        @Override
        public void handleSendGroupMessageTimeout(MIMCGroupMessage message) {
            OnHandleMIMCMsgListener listener = mListener;
            if (listener != null) {
                listener.onHandleSendGroupMessageTimeout(message);
            }
        }

        @Override
        public void handleJoinUnlimitedGroup(long topicId, int code, String errMsg, Object context) {
            OnHandleMIMCMsgListener listener = mListener;
            if (listener != null) {
                listener.onHandleJoinUnlimitedGroup(topicId, code, errMsg);
            }
        }

        @Override
        public void handleQuitUnlimitedGroup(long topicId, int code, String errMsg, Object context) {
            OnHandleMIMCMsgListener listener = mListener;
            if (listener != null) {
                listener.onHandleQuitUnlimitedGroup(topicId, code, errMsg);
            }
        }
    }

    /**
     * What the screens of a live room or an auction hear from the IM.
     */
    public interface OnHandleMIMCMsgListener {
        void onHandleMessage(ChatMsg chatMsg);

        void onHandleGroupMessage(ChatMsg chatMsg);

        void onHandleServerAck(MIMCServerAck serverAck);

        void onHandleStatusChanged(MIMCConstant.OnlineStatus status);

        void onHandleCreateGroup(String json, boolean isSuccess);

        void onHandleQueryGroupInfo(String json, boolean isSuccess);

        void onHandleQueryGroupsOfAccount(String json, boolean isSuccess);

        void onHandleJoinGroup(String json, boolean isSuccess);

        void onHandleQuitGroup(String json, boolean isSuccess);

        void onHandleKickGroup(String json, boolean isSuccess);

        void onHandleUpdateGroup(String json, boolean isSuccess);

        void onHandleDismissGroup(String json, boolean isSuccess);

        void onHandlePullP2PHistory(String json, boolean isSuccess);

        void onHandlePullP2THistory(String json, boolean isSuccess);

        void onHandleSendMessageTimeout(MIMCMessage message);

        void onHandleSendGroupMessageTimeout(MIMCGroupMessage groupMessage);

        void onHandleJoinUnlimitedGroup(long topicId, int code, String errMsg);

        void onHandleQuitUnlimitedGroup(long topicId, int code, String errMsg);

        void onHandleDismissUnlimitedGroup(String json, boolean isSuccess);

        void onHandleQueryUnlimitedGroupMembers(String json, boolean isSuccess);

        void onHandleQueryUnlimitedGroups(String json, boolean isSuccess);

        void onHandleQueryUnlimitedGroupOnlineUsers(String json, boolean isSuccess);
    }
}
