/*
 * Backend replacement (see Backend): the IM endpoints of the chat rooms, written from the app's
 * api/remote/IMApi callers, and the IM server's system account. A room's messages themselves travel
 * through the MIMC replacement.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class ImEndpoints {
    /** The account to which StartLiveActivity reports "liveid,topicid": type 1001 on joining a room, 1002 on leaving it. */
    static final String SYSTEM_ACCOUNT = "SystemZeroUser@YOUR_MIMC_APP_ID";

    static void register(Backend backend) {
        Store store = backend.store;

        // IMApi.getchatliverooms: the chat rooms, answered in the message as their groups' topic
        // ids joined by commas.
        backend.on("api/live/getchatliverooms", request -> {
            List<String> topics = new ArrayList<>();
            for (JsonObject room : store.table("chat_rooms")) {
                topics.add(Store.text(room, "topicid"));
            }
            return new Backend.Reply(null, String.join(",", topics));
        });

        backend.imSystem = new MIMCUser(SYSTEM_ACCOUNT);
        backend.imSystem.registerMessageHandler(new MIMCMessageHandler() {
            @Override
            public void handleMessage(MIMCMessage message) {
                synchronized (store) {
                    report(backend, message);
                }
            }

            @Override
            public void handleGroupMessage(MIMCGroupMessage message) {
            }

            @Override
            public void handleServerAck(MIMCServerAck serverAck) {
            }

            @Override
            public void handleSendMessageTimeout(MIMCMessage message) {
            }

            @Override
            public void handleSendGroupMessageTimeout(MIMCGroupMessage message) {
            }
        });
        backend.imSystem.login();
    }

    /**
     * A user's report to the system account: the room's users (room_users) gain the user on 1001
     * and lose it on 1002, and the room's group hears a heartbeat (the app's HeartMsg, msgtype 5)
     * listing them. The anchor's 1002 ends the live. An account that is no user's is not counted.
     */
    private static void report(Backend backend, MIMCMessage message) {
        Store store = backend.store;
        String[] room = new String(message.getPayload(), StandardCharsets.UTF_8).split(",");
        JsonObject user = store.find("users", "mobile", message.getFromAccount());
        if (user == null) {
            return;
        }
        String userid = Store.text(user, "userid");
        List<JsonObject> members = store.table("room_users");
        members.removeIf(member -> room[0].equals(Store.text(member, "roomid")) && userid.equals(Store.text(member, "userid")));
        if ("1001".equals(message.getBizType())) {
            JsonObject member = new JsonObject();
            member.addProperty("roomid", Integer.parseInt(room[0]));
            member.add("userid", user.get("userid"));
            members.add(member);
        } else {
            JsonObject live = store.find("person_lives", "liveid", room[0]);
            if (live != null && userid.equals(Store.text(live, "uid"))) {
                live.addProperty("islive", 0);
            }
        }
        JsonObject heart = new JsonObject();
        heart.addProperty("@type", "com.evravex.app.improve.im.HeartMsg");
        heart.addProperty("msgtype", 5);
        heart.addProperty("topicid", Long.parseLong(room[1]));
        heart.addProperty("msg", new Gson().toJson(LiveListEndpoints.roomUsers(store, room[0])));
        backend.imSystem.sendGroupMessage(Long.parseLong(room[1]), heart.toString().getBytes(StandardCharsets.UTF_8));
    }
}
