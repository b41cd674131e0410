/*
 * Backend replacement (see Backend): balances and payments (coins, the auction deposit, the
 * recharge options), written from the app's callers. A payment arrives here after the payment
 * stand-in answered paid; it is recorded among the user's pay records.
 */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class PayEndpoints {

    static void register(Backend backend) {
        Store store = backend.store;

        // LiveApi.paylist: the recharge options (money in yuan, the coins it buys).
        backend.on("api/v2/personlive/recharges", request -> Store.page(store.table("recharges"), 1, store.table("recharges").size()));

        // AuctionApi.nowdeposit: the user's coins (type 1) or auction deposit (no type).
        backend.on("api/v2/auction/nowdeposit", request ->
                Store.text(user(store, request), request.get("type") == null ? "deposit" : "coin"));

        // AuctionApi.deposit (sourcetype 1: the auction deposit grows by money) and LiveApi.deposit
        // (sourcetype 2: the coins grow by coin).
        backend.on("api/v2/auction/deposit", request -> {
            JsonObject user = user(store, request);
            boolean coins = "2".equals(request.get("sourcetype"));
            String field = coins ? "coin" : "deposit";
            int amount = coins ? request.getInt("coin", 0) : request.getInt("money", 0);
            user.addProperty(field, user.get(field).getAsInt() + amount);
            record(store, user.get("userid").getAsInt(), request);
            return new Backend.Reply(null, coins ? "充值成功" : "保证金缴纳成功");
        });
    }

    /** Records the request's payment (title, paytype, money, orderno) among the user's pay records. */
    static void record(Store store, int uid, Backend.Request request) {
        JsonObject record = new JsonObject();
        record.addProperty("id", store.nextId("pay_records", "id"));
        record.addProperty("uid", uid);
        record.addProperty("type", 1);
        record.addProperty("name", request.get("title"));
        record.addProperty("paytype", request.getInt("paytype", 0));
        record.addProperty("money", request.getInt("money", 0));
        record.addProperty("orderno", request.get("orderno"));
        record.addProperty("addtime", now());
        store.table("pay_records").add(record);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject user(Store store, Backend.Request request) throws Backend.Refusal {
        JsonObject user = store.find("users", "userid", request.get("uid"));
        if (user == null) {
            throw new Backend.Refusal("用户不存在");
        }
        return user;
    }
}
