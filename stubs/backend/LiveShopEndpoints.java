/*
 * Backend replacement (see Backend): the live shops (an organiser's goods, putting goods on and
 * off the shelf, buying goods), written from the app's callers. A purchase (UserApi.orderpay with
 * operation 1, answered through MeEndpoints' orderpay) arrives after the payment stand-in answered
 * paid; it becomes a paid order of the buyer's.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class LiveShopEndpoints {

    static void register(Backend backend) {
        Store store = backend.store;

        // LiveApi.shoplist: the goods of the organiser oid; its owner (apptoken and phone sent)
        // sees them all, others only those on the shelf.
        backend.on("api/v2/sell/goodslist", request -> {
            boolean owner = request.get("apptoken") != null;
            if (owner) {
                owner(store, request, request.get("oid"));
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject item : store.where("goods", "oid", request.get("oid"))) {
                if (owner || "1".equals(Store.text(item, "online"))) {
                    goods.add(item);
                }
            }
            return request.page(goods);
        });

        // LiveApi.changeshopstate: the owner puts goods on (1) or off (0) the shelf.
        backend.on("api/v2/sell/ChangeState", request -> {
            JsonObject item = store.find("goods", "id", request.get("goodsid"));
            if (item == null) {
                throw new Backend.Refusal("商品不存在");
            }
            owner(store, request, Store.text(item, "oid"));
            boolean online = request.getInt("goodstatus", 0) == 1;
            item.addProperty("online", online ? 1 : 0);
            return new Backend.Reply(null, online ? "商品已上架" : "商品已下架");
        });
    }

    /**
     * UserApi.orderpay with operation 1 (LivePayOrderActivity): a paid purchase of amount of the
     * goods itemid, sent to the buyer's address; the stock drops by the amount and the payment is
     * recorded.
     */
    static Backend.Reply purchase(Store store, Backend.Request request) throws Backend.Refusal {
        JsonObject user = PeopleEndpoints.user(store, request.get("uid"));
        JsonObject item = store.find("goods", "id", request.get("itemid"));
        JsonObject address = store.find("addresses", "id", request.get("addressid"));
        int amount = request.getInt("amount", 0);
        if (item == null) {
            throw new Backend.Refusal("商品不存在");
        } else if (address == null || !Store.text(address, "uid").equals(Store.text(user, "userid"))) {
            throw new Backend.Refusal("请选择收货地址");
        } else if (amount < 1 || amount > item.get("num").getAsInt()) {
            throw new Backend.Refusal("库存不足");
        }
        item.addProperty("num", item.get("num").getAsInt() - amount);
        JsonObject order = new JsonObject();
        order.addProperty("id", store.nextId("shop_orders", "id"));
        order.add("uid", user.get("userid"));
        order.addProperty("orderno", request.get("orderno"));
        order.addProperty("money", request.get("money") == null ? 0 : Double.parseDouble(request.get("money")));
        order.add("itemname", item.get("name"));
        order.add("itemimg", item.get("logo"));
        order.addProperty("itemnum", amount);
        order.addProperty("paytype", request.getInt("paytype", 0));
        order.addProperty("addressid", request.getInt("addressid", 0));
        order.addProperty("expressid", "");
        order.addProperty("status", 1);
        order.addProperty("addtime", PayEndpoints.now());
        store.table("shop_orders").add(order);
        PayEndpoints.record(store, user.get("userid").getAsInt(), request);
        return new Backend.Reply(null, "购买成功");
    }

    /** The request's apptoken and phone must be those of the organiser oid's user; others are refused. */
    private static void owner(Store store, Backend.Request request, String oid) throws Backend.Refusal {
        JsonObject user = store.find("users", "userid", AccountListEndpoints.userid(store, request));
        if (!Store.text(user, "oid").equals(oid)) {
            throw new Backend.Refusal("这不是你的店铺");
        }
    }
}
