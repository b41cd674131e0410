/*
 * Backend replacement (see Backend): the endpoints of an organiser's race live (its players and
 * chat room, the room password, the race-number page and the tips), written from the app's
 * api/remote callers (LiveApi.origanlive, UserApi.checkLivePwd and reward, PigeonDataApi.numberlive,
 * IMApi.send).
 */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class RaceLiveEndpoints {

    static void register(Backend backend) {
        Store store = backend.store;

        // LiveApi.origanlive: the organiser's live (its field and shed cameras as comma lists, the
        // chat room, the replay) with the organiser's name, nick, logo and type. It is locked
        // (isLock 1) while the organiser's owner has a live-room password.
        backend.on("api/live/origanlive", request -> {
            JsonObject origan = store.find("origans", "o_id", request.get("oid"));
            JsonObject live = store.find("origan_lives", "oid", request.get("oid"));
            if (origan == null || live == null) {
                throw new Backend.Refusal("直播不存在");
            }
            JsonObject answer = live.deepCopy();
            for (String field : new String[]{"o_name", "o_nick", "o_logo", "o_type"}) {
                answer.add(field, origan.get(field));
            }
            answer.addProperty("isLock", lockPwd(store, request.get("oid")).isEmpty() ? 0 : 1);
            answer.addProperty("o_playback_url", addressed(backend, Store.text(live, "o_playback_url")));
            return answer;
        });

        // UserApi.checkLivePwd: the password of a locked live is the owner's live-room password.
        backend.on("api/live/isLiveLock", request -> {
            if (!lockPwd(store, request.get("oid")).equals(request.get("lockpwd") == null ? "" : request.get("lockpwd"))) {
                throw new Backend.Refusal("直播间密码错误");
            }
            return new Backend.Reply(null, "验证成功");
        });

        // PigeonDataApi.numberlive: the organiser's race-number page, with its name and resume.
        backend.on("api/pigeondata/numberlive", request -> {
            JsonObject data = store.find("pigeon_data", "oid", request.get("oid"));
            if (data == null) {
                throw new Backend.Refusal("暂无赛鸽数据");
            }
            JsonObject answer = data.deepCopy();
            answer.addProperty("numberLiveUrl", addressed(backend, Store.text(data, "numberLiveUrl")));
            return answer;
        });

        // UserApi.reward: a tip paid to a live room, kept with its order number among the rewards
        // that the room's ranking (api/v2/pay/toplist) sums; an order is taken once.
        backend.on("api/v2/pay/reward", request -> {
            if (request.get("orderno") == null || request.get("orderno").isEmpty()
                    || store.find("rewards", "orderno", request.get("orderno")) != null) {
                throw new Backend.Refusal("订单无效");
            }
            JsonObject reward = new JsonObject();
            for (String field : new String[]{"uid", "oid", "liveid", "paytype", "type"}) {
                reward.addProperty(field, request.getInt(field, 0));
            }
            reward.addProperty("money", Double.parseDouble(request.get("money")));
            reward.addProperty("livename", request.get("livename"));
            reward.addProperty("orderno", request.get("orderno"));
            store.table("rewards").add(reward);
            return new Backend.Reply(null, "打赏成功");
        });

        // IMApi.send: a chat message kept in its room's history (api/im/imlist) under the sender's
        // nickname and icon.
        backend.on("api/im/send", request -> {
            JsonObject user = store.find("users", "userid", request.get("userid"));
            if (user == null) {
                throw new Backend.Refusal("用户不存在");
            }
            JsonObject message = new JsonObject();
            message.addProperty("ID", store.nextId("im_messages", "ID"));
            message.addProperty("roomid", request.getInt("roomid", 0));
            message.addProperty("msgtype", request.getInt("msgtype", 5));
            message.addProperty("MsgType", 1);
            message.addProperty("nickname", Store.text(user, "passport"));
            message.addProperty("iconurl", Store.text(user, "avatarpath"));
            message.addProperty("contents", request.get("content"));
            message.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.table("im_messages").add(message);
            return message;
        });
    }

    /** The live-room password of the organiser's owner, "" when there is none. */
    private static String lockPwd(Store store, String oid) {
        JsonObject owner = store.find("users", "oid", oid);
        String pwd = owner == null ? null : Store.text(owner, "lockpwd");
        return pwd == null ? "" : pwd;
    }

    /** A page of the backend's own files at the backend's address; other addresses as they are. */
    private static String addressed(Backend backend, String path) {
        return path != null && backend.files.containsKey(path) ? backend.url() + path : path;
    }
}
