/*
 * Backend replacement (see Backend): people and organisers (a user's profile, following and
 * unfollowing users and organisers, the follows and the fans, a live room's ranking), written
 * from the app's callers. A follow is a "favorites" row: uid follows fid in module 1 (users) or 2
 * (organisers).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PeopleEndpoints {

    static void register(Backend backend) {
        Store store = backend.store;

        // UserApi.getInfo: the user uid as the viewer fid sees them (isfavorite: fid follows uid).
        backend.on("api/v2/user/get", request -> {
            JsonObject person = person(user(store, request.get("uid")));
            person.addProperty("isfavorite", follow(store, request.get("fid"), request.get("uid"), "1") == null ? 0 : 1);
            return person;
        });

        // UserApi.getFavReverse / favReverse: follows fid, or unfollows it when already followed
        // (module 1 a user, 2 an organiser, another an article of that module).
        backend.on("api/v2/user/favorite", request -> {
            JsonObject user = user(store, request.get("uid"));
            String moduleid = request.get("moduleid");
            JsonObject origan = "2".equals(moduleid) ? store.find("origans", "o_id", request.get("fid")) : null;
            boolean known = "1".equals(moduleid) ? store.find("users", "userid", request.get("fid")) != null
                    : "2".equals(moduleid) ? origan != null : HomeEndpoints.article(store, request.get("fid"), moduleid) != null;
            if (!known) {
                throw new Backend.Refusal("关注的对象不存在");
            }
            JsonObject follow = follow(store, request.get("uid"), request.get("fid"), moduleid);
            boolean followed = follow == null;
            if (followed) {
                follow = new JsonObject();
                follow.add("uid", user.get("userid"));
                follow.addProperty("fid", request.getInt("fid", 0));
                follow.addProperty("moduleid", request.getInt("moduleid", 0));
                follow.addProperty("catid", request.getInt("catid", 0));
                store.table("favorites").add(follow);
            } else {
                store.table("favorites").remove(follow);
            }
            if (origan != null) {
                String fans = Store.text(origan, "o_fans");
                origan.addProperty("o_fans", (fans == null || fans.isEmpty() ? 0 : Integer.parseInt(fans)) + (followed ? 1 : -1));
            }
            return new Backend.Reply(follow, followed ? "关注成功" : "取消关注成功");
        });

        // The follows and the fans: type 0 users, type 2 organisers; status 1 lists who follows uid,
        // otherwise whom uid follows (the organisers themselves). Type 1: the articles uid keeps.
        backend.on("api/v2/user/favoritelist", request -> {
            String moduleid;
            if ("1".equals(request.get("type"))) {
                return request.page(HomeEndpoints.kept(backend, request.get("uid")));
            } else if ("0".equals(request.get("type"))) {
                moduleid = "1";
            } else if ("2".equals(request.get("type"))) {
                moduleid = "2";
            } else {
                throw new Backend.Refusal("不支持的类型");
            }
            boolean fans = "1".equals(request.get("status"));
            if ("2".equals(moduleid) && !fans) {
                return request.page(HomeEndpoints.followed(store, request.get("uid")));
            }
            return request.page(people(store, request.get("uid"), moduleid, fans));
        });

        // UserFansSubFragment, LiveUserInfoFragment: the users who follow the user uid.
        backend.on("api/v2/user/userfans", request -> request.page(people(store, request.get("uid"), "1", true)));

        // TopListSubFragment: a live room's ranking, the rewards of one type summed by user, highest first.
        backend.on("api/v2/pay/toplist", request -> {
            Map<String, Double> sums = new LinkedHashMap<>();
            for (JsonObject reward : store.where("rewards", "oid", request.get("oid"))) {
                if (Store.text(reward, "liveid").equals(request.get("liveid")) && Store.text(reward, "type").equals(request.get("type"))) {
                    String uid = Store.text(reward, "uid");
                    sums.put(uid, (sums.containsKey(uid) ? sums.get(uid) : 0) + reward.get("money").getAsDouble());
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, Double> sum : sums.entrySet()) {
                JsonObject user = user(store, sum.getKey());
                JsonObject row = new JsonObject();
                row.add("uid", user.get("userid"));
                row.add("useroid", user.get("oid"));
                row.add("uname", user.get("passport"));
                row.add("uicon", user.get("avatarpath"));
                row.addProperty("jine", money(sum.getValue()));
                rows.add(row);
            }
            rows.sort((a, b) -> Double.compare(Double.parseDouble(Store.text(b, "jine")), Double.parseDouble(Store.text(a, "jine"))));
            return request.page(rows);
        });
    }

    static JsonObject user(Store store, String userid) throws Backend.Refusal {
        JsonObject user = store.find("users", "userid", userid);
        if (user == null) {
            throw new Backend.Refusal("用户不存在");
        }
        return user;
    }

    /** A user as others see them: no password, token or balances. */
    private static JsonObject person(JsonObject user) {
        JsonObject person = new JsonObject();
        for (String field : new String[]{"userid", "oid", "oname", "passport", "avatarpath", "mobile", "note"}) {
            person.add(field, user.get(field));
        }
        return person;
    }

    static JsonObject follow(Store store, String uid, String fid, String moduleid) {
        for (JsonObject follow : store.where("favorites", "uid", uid)) {
            if (Store.text(follow, "fid").equals(fid) && Store.text(follow, "moduleid").equals(moduleid)) {
                return follow;
            }
        }
        return null;
    }

    /** The users who follow id (fans), or the users id follows, in a module. */
    private static List<JsonObject> people(Store store, String id, String moduleid, boolean fans) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject follow : store.where("favorites", fans ? "fid" : "uid", id)) {
            JsonObject user = Store.text(follow, "moduleid").equals(moduleid)
                    ? store.find("users", "userid", Store.text(follow, fans ? "uid" : "fid")) : null;
            if (user != null) {
                people.add(person(user));
            }
        }
        return people;
    }

    private static String money(double money) {
        return money == Math.rint(money) ? String.valueOf((long) money) : String.valueOf(money);
    }
}
