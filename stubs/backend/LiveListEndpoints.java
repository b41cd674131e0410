/*
 * Backend replacement (see Backend): the list endpoints of the live pages (live organisers, videos,
 * gifts, live notices, adverts, notices, a live room's users and its message history), written from the app's api/remote callers.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class LiveListEndpoints {

    static void register(Backend backend) {
        Store store = backend.store;

        // The organiser lists: where=otype&where_val=N keeps the organisers of o_type N,
        // where=runvideo those with a live running (one of the live flags "1"), where=searchlike those
        // whose name holds where_val; no where keeps all.
        backend.on("api/origan/list_search", request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject origan : store.table("origans")) {
                if (matches(origan, request.get("where"), request.get("where_val"))) {
                    rows.add(origan);
                }
            }
            return request.page(rows);
        });

        // The videos of one category (catid).
        backend.on("api/v2/article/video", request -> request.page(store.where("videos", "catid", request.get("catid"))));

        // LiveApi.giftlist: every gift, in one page, its animation at the backend's address.
        backend.on("api/v2/personlive/gifts", request -> Store.page(addressed(backend, store.table("gifts"), "respath"), 1, store.table("gifts").size()));

        // The adverts of one zone (number), such as the live notices.
        backend.on("api/advert/listbyzone", request -> request.page(addressed(backend, store.where("adverts", "number", request.get("number")), "picUrl", "linkUrl")));

        // AdvertApi.advertlist: every advert of every zone, as a bare list.
        backend.on("api/advert/list", request -> addressed(backend, store.table("adverts"), "picUrl", "linkUrl"));

        // The notices, newest first as stored; oid keeps one organiser's.
        backend.on("api/v2/article/Notice", request -> request.page(request.get("oid") == null
                ? store.table("notices") : store.where("notices", "oid", request.get("oid"))));

        // LiveApi.roomUsers: the users in a live room, all in one page.
        backend.on("api/mimc/roomusers", request -> {
            List<JsonObject> users = roomUsers(store, request.get("roomid"));
            return Store.page(users, 1, users.size());
        });

        // IMApi.imlist: a room's messages of one msgtype, pagesize at a time (0: 15) going back
        // from the message id given (0: from the newest); a page lists them oldest first, and its
        // nextPageToken is the id of its oldest message, where the next page ends.
        backend.on("api/im/imlist", request -> {
            int before = request.getInt("id", 0);
            int size = request.getInt("pagesize", 0) > 0 ? request.getInt("pagesize", 0) : 15;
            List<JsonObject> messages = new ArrayList<>();
            List<JsonObject> older = new ArrayList<>();
            for (JsonObject message : store.where("im_messages", "roomid", request.get("roomid"))) {
                if (String.valueOf(request.get("msgtype")).equals(Store.text(message, "msgtype"))) {
                    messages.add(message);
                    if (before == 0 || message.get("ID").getAsInt() < before) {
                        older.add(message);
                    }
                }
            }
            List<JsonObject> items = older.subList(Math.max(0, older.size() - size), older.size());
            JsonObject page = Store.page(items, 1, items.size());
            page.addProperty("totalResults", messages.size());
            page.addProperty("nextPageToken", items.isEmpty() ? String.valueOf(before) : Store.text(items.get(0), "ID"));
            return page;
        });
    }

    /** The rows with the fields that name the backend's own files and pages answered at the backend's address. */
    static List<JsonObject> addressed(Backend backend, List<JsonObject> rows, String... fields) {
        List<JsonObject> answers = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject answer = row.deepCopy();
            for (String field : fields) {
                String path = Store.text(row, field);
                if (path != null && (backend.files.containsKey(path) || path.startsWith("mobile/"))) {
                    answer.addProperty(field, backend.url() + path);
                }
            }
            answers.add(answer);
        }
        return answers;
    }

    private static boolean matches(JsonObject origan, String where, String value) {
        if ("searchlike".equals(where)) {
            return Store.text(origan, "o_name").contains(value);
        }
        if ("otype".equals(where)) {
            return Store.text(origan, "o_type").equals(value);
        }
        return !"runvideo".equals(where) || "1".equals(Store.text(origan, "o_isP_replay"))
                || "1".equals(Store.text(origan, "o_isO_replay")) || "1".equals(Store.text(origan, "o_isN_replay"));
    }

    /** The users in a live room (room_users, which the IM server's system account keeps), as the app's MIMsg: id, nick, portrait. */
    static List<JsonObject> roomUsers(Store store, String roomid) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject member : store.where("room_users", "roomid", roomid)) {
            JsonObject user = store.find("users", "userid", Store.text(member, "userid"));
            if (user != null) {
                JsonObject msg = new JsonObject();
                msg.add("userid", user.get("userid"));
                msg.add("nick", user.get("passport"));
                msg.add("icon", user.get("avatarpath"));
                users.add(msg);
            }
        }
        return users;
    }
}
