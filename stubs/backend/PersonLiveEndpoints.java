/*
 * Backend replacement (see Backend): the person live rooms (going live, a room's live, giving a
 * gift), written from StartLiveActivity's LiveApi callers. A room is a person_lives record; its
 * push and pull addresses are at this backend's address, and the pull stream is served here while
 * the room is live.
 */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class PersonLiveEndpoints {

    static void register(Backend backend) {
        Store store = backend.store;

        // LiveApi.checkLive (ischeck=1) and LiveApi.newLive (title): only a user with a room may go
        // live; going live marks the room live under the title.
        backend.on("api/v2/user/createlive", request -> {
            JsonObject user = AccountEndpoints.byToken(store, request);
            JsonObject live = store.find("person_lives", "uid", Store.text(user, "userid"));
            if (live == null) {
                throw new Backend.Refusal("您还没有开通直播间，请联系客服开通");
            }
            if (!"1".equals(request.get("ischeck"))) {
                live.addProperty("islive", 1);
                live.addProperty("livename", request.get("title"));
            }
            return answer(backend, live);
        });

        // LiveApi.personliveget (oid, sid: the seat) and LiveApi.showLive (oid): the room's live.
        backend.on("api/v2/personlive/get", request -> {
            for (JsonObject live : store.where("person_lives", "oid", request.get("oid"))) {
                if (request.get("sid") == null || request.get("sid").equals(Store.text(live, "seatid"))) {
                    return answer(backend, live);
                }
            }
            throw new Backend.Refusal("直播不存在");
        });

        // The pull stream of a room: there while the room is live.
        backend.on("live/*.flv", request -> {
            JsonObject live = store.find("person_lives", "liveid", request.path.replaceAll("[^0-9]", ""));
            boolean running = live != null && "1".equals(Store.text(live, "islive"));
            return new Backend.Page(running ? 200 : 404, "");
        });

        // LiveApi.givegift: the gift's price times the amount comes off the giver's coins and is
        // recorded among the anchor's received gifts.
        backend.on("api/v2/user/givegift", request -> {
            JsonObject user = AccountEndpoints.byToken(store, request);
            JsonObject live = store.find("person_lives", "liveid", request.get("liveid"));
            JsonObject gift = store.find("gifts", "id", request.get("giftid"));
            if (live == null || gift == null) {
                throw new Backend.Refusal("直播或礼物不存在");
            }
            int cost = gift.get("coin").getAsInt() * request.getInt("amount", 1);
            int coins = user.get("coin").getAsInt();
            if (coins < cost) {
                throw new Backend.Refusal("示例币余额不足，请先充值");
            }
            user.addProperty("coin", coins - cost);
            List<JsonObject> received = store.table("gifts_received");
            JsonObject record = new JsonObject();
            record.addProperty("id", store.nextId("gifts_received", "id"));
            record.add("uid", live.get("uid"));
            record.add("uname", user.get("passport"));
            record.add("uicon", user.get("avatarpath"));
            record.add("giftname", gift.get("title"));
            record.addProperty("money", cost);
            record.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            received.add(record);
            return new Backend.Reply(null, "赠送成功");
        });
    }

    /** The room with its push (anchor) and pull (viewer) addresses. */
    static JsonObject answer(Backend backend, JsonObject live) {
        JsonObject answer = live.deepCopy();
        String stream = "live/" + Store.text(live, "liveid");
        answer.addProperty("mobilephoneurl", backend.url().replace("http:", "rtmp:") + stream);
        answer.addProperty("pullstreamurl", backend.url() + stream + ".flv");
        return answer;
    }
}
