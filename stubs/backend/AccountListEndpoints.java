/*
 * Backend replacement (see Backend): the account's own lists (orders, score orders, gifts,
 * addresses, pay records, score history) and the score, written from the app's callers.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class AccountListEndpoints {

    static void register(Backend backend) {
        Store store = backend.store;

        // LiveOrderSubFragment: the user's live-shop orders, type 1 paid and type 2 shipped (the order status).
        backend.on("api/v2/sell/orderlist", request ->
                request.page(where(store.where("shop_orders", "uid", request.get("uid")), "status", request.get("type"))));

        // ScoreOrderSubFragment: the user's score exchange orders, of one status when given.
        backend.on("api/v2/user/getExchangegoods", request ->
                request.page(where(store.where("exchange_orders", "uid", userid(store, request)), "status", request.get("status"))));

        // RecvGiftListSubFragment: the gifts the user received.
        backend.on("api/v2/personlive/getgifts", request -> request.page(store.where("gifts_received", "uid", request.get("uid"))));

        // SelectAddrListSubFragment, PayOrderActivity: the user's addresses.
        backend.on("api/v2/user/addresslist", request -> request.page(store.where("addresses", "uid", request.get("uid"))));

        // PayListSubFragment: the user's pay records of one type.
        backend.on("api/v2/pay/list", request ->
                request.page(where(store.where("pay_records", "uid", request.get("uid")), "type", request.get("type"))));

        // IntegralListSubFragment: the user's score history, one point a row.
        backend.on("api/v2/user/getPlayactivities", request -> request.page(store.where("integrals", "uid", userid(store, request))));

        // SystemApi.getIntegral: the user's score in the message, the points earned less those exchanged.
        backend.on("api/v2/user/getIntegral", request -> new Backend.Reply(null, String.valueOf(score(store, userid(store, request)))));
    }

    /** The user's score: the points earned less those exchanged. */
    static int score(Store store, String uid) {
        int score = store.where("integrals", "uid", uid).size();
        for (JsonObject order : store.where("exchange_orders", "uid", uid)) {
            score -= order.get("integral").getAsInt();
        }
        return score;
    }

    /** The id of the user whose apptoken and phone the request carries; an unknown one is refused. */
    static String userid(Store store, Backend.Request request) throws Backend.Refusal {
        JsonObject user = store.find("users", "apptoken", request.get("apptoken"));
        if (user == null || !Store.text(user, "mobile").equals(request.get("phone"))) {
            throw new Backend.Refusal("APP_TOKEN:999");
        }
        return Store.text(user, "userid");
    }

    /** The rows whose field equals the value, or all of them when the request leaves the value out. */
    static List<JsonObject> where(List<JsonObject> rows, String field, String value) {
        if (value == null) {
            return rows;
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            if (value.equals(Store.text(row, field))) {
                result.add(row);
            }
        }
        return result;
    }
}
