/*
 * Backend replacement (see Backend): the endpoints of the "me" pages (addresses, bank cards, auction
 * orders and their payment, deposit pay orders, withdrawals, the score mall, the bound organiser,
 * feedback, sign-in, the organiser's live), written from the app's callers.
 */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class MeEndpoints {

    static void register(Backend backend) {
        Store store = backend.store;

        // UserApi.saveaddress/editaddress: a new address (no id) or a change to one of the user's;
        // a default address makes the user's others not default.
        backend.on("api/v2/user/saveaddress", request -> {
            JsonObject address = request.get("id") == null ? owner(added(store, "addresses"), request.get("uid"))
                    : owned(store, "addresses", request.get("id"), request.get("uid"), "地址不存在");
            for (String field : Arrays.asList("name", "phone", "areas", "address")) {
                address.addProperty(field, request.get(field));
            }
            address.addProperty("isdefault", 0);
            if (request.getInt("isdefault", 0) == 1) {
                makeDefault(store, address);
            }
            return new Backend.Reply(null, "保存成功");
        });

        // UserApi.deladdress: removes the address.
        backend.on("api/v2/user/deladdress", request -> {
            JsonObject address = store.find("addresses", "id", request.get("id"));
            if (address == null) {
                throw new Backend.Refusal("地址不存在");
            }
            store.table("addresses").remove(address);
            return new Backend.Reply(null, "删除成功");
        });

        // UserApi.addrdefault: makes one of the user's addresses the default.
        backend.on("api/v2/user/addrdefault", request -> {
            makeDefault(store, owned(store, "addresses", request.get("id"), request.get("uid"), "地址不存在"));
            return new Backend.Reply(null, "设置成功");
        });

        // BankCardListFragment: the cards of the user whose apptoken and phone the query carries.
        backend.on("api/v2/user/cardinfoList", request ->
                request.page(store.where("cards", "uid", AccountListEndpoints.userid(store, request))));

        // UserApi.savecardinfo: a new card (no id) or a change to one of the user's.
        backend.on("api/v2/user/cardinfo", request -> {
            String uid = AccountListEndpoints.userid(store, request);
            JsonObject card = request.get("id") == null ? owner(added(store, "cards"), uid)
                    : owned(store, "cards", request.get("id"), uid, "银行卡不存在");
            for (String field : Arrays.asList("cardusername", "cardno", "cardbank", "remark")) {
                card.addProperty(field, request.get(field));
            }
            return new Backend.Reply(null, "保存成功");
        });

        // OrderSubFragment: the user's auction orders, of one status (type) when given.
        backend.on("api/v2/pay/orderlist", request ->
                request.page(AccountListEndpoints.where(store.where("orders", "userid", request.get("uid")), "status", request.get("type"))));

        // UserApi.orderpay (PayOrderActivity): an unpaid order, found by its item (orderid), is paid
        // and ships to the address; the payment is recorded. Operation 1 buys live-shop goods.
        backend.on("api/v2/pay/orderpay", request -> {
            if ("1".equals(request.get("operation"))) {
                return LiveShopEndpoints.purchase(store, request);
            }
            JsonObject order = order(store, request.get("orderid"), request.get("uid"));
            if (order.get("status").getAsInt() != 0) {
                throw new Backend.Refusal("订单已支付");
            }
            JsonObject address = owned(store, "addresses", request.get("addressid"), request.get("uid"), "请选择收货地址");
            order.addProperty("status", 1);
            order.addProperty("recname", Store.text(address, "name"));
            order.addProperty("recphone", Store.text(address, "phone"));
            order.addProperty("recaddr", Store.text(address, "areas").replace("$", "") + Store.text(address, "address"));
            PayEndpoints.record(store, request.getInt("uid", 0), request);
            return new Backend.Reply(null, "支付成功");
        });

        // UserApi.orderconfirm: a shipped order (status 2) is received (status 3).
        backend.on("api/v2/pay/orderconfirm", request -> {
            JsonObject order = order(store, request.get("id"), request.get("uid"));
            if (order.get("status").getAsInt() != 2) {
                throw new Backend.Refusal("订单尚未发货");
            }
            order.addProperty("status", 3);
            return new Backend.Reply(null, "确认收货成功");
        });

        // AuctionApi.depositWX/depositAli (ChargeDialog): a pay order for the amount, answered with
        // its order number for the payment SDK.
        Backend.Endpoint payOrder = request -> {
            JsonObject order = added(store, "pay_orders");
            order.addProperty("paytype", request.getInt("paytype", 0));
            order.addProperty("orderno", String.format("DP%08d", order.get("id").getAsInt()));
            order.addProperty("type", request.getInt("type", 0));
            order.addProperty("money", Double.parseDouble(request.get("money")));
            return new Backend.Reply(Store.text(order, "orderno"), "下单成功");
        };
        backend.on("api/v2/pay/deposit", payOrder);
        backend.on("api/v2/pay/AlipayTrade", payOrder);

        // UserApi.drawmoney: a withdrawal within the user's balance (the coins) is recorded and the
        // balance drops; the new balance is the answer.
        backend.on("api/v2/pay/drawmoney", request -> {
            JsonObject user = store.find("users", "userid", AccountListEndpoints.userid(store, request));
            double money = Double.parseDouble(request.get("txmoney"));
            double balance = user.get("coin").getAsDouble();
            if (money <= 0) {
                throw new Backend.Refusal("提现金额有误");
            }
            if (money > balance) {
                throw new Backend.Refusal("余额不足");
            }
            user.addProperty("coin", balance - money);
            JsonObject withdrawal = owner(added(store, "withdrawals"), Store.text(user, "userid"));
            withdrawal.addProperty("money", money);
            withdrawal.addProperty("addtime", PayEndpoints.now());
            return new Backend.Reply(Store.text(user, "coin"), "提现申请已提交");
        });

        // ScoreMallSubFragment: the goods on sale for score.
        backend.on("api/v2/sell/exchangegoods", request -> request.page(store.where("exchange_goods", "online", "1")));

        // ScoreApi.exchange: goods within the user's score and stock become a score order.
        backend.on("api/v2/pay/exchange", request -> {
            String uid = AccountListEndpoints.userid(store, request);
            JsonObject goods = store.find("exchange_goods", "id", request.get("goodsid"));
            if (goods == null) {
                throw new Backend.Refusal("商品不存在");
            }
            JsonObject address = owned(store, "addresses", request.get("addressid"), uid, "请选择收货地址");
            int amount = request.getInt("amount", 1);
            int cost = goods.get("price").getAsInt() * amount;
            if (goods.get("num").getAsInt() < amount) {
                throw new Backend.Refusal("库存不足");
            }
            if (AccountListEndpoints.score(store, uid) < cost) {
                throw new Backend.Refusal("积分不足");
            }
            goods.addProperty("num", goods.get("num").getAsInt() - amount);
            JsonObject order = owner(added(store, "exchange_orders"), uid);
            order.addProperty("orderno", "EX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("id"));
            order.addProperty("integral", cost);
            order.addProperty("goodsname", Store.text(goods, "name"));
            order.addProperty("itemimg", Store.text(goods, "logo"));
            order.addProperty("itemnum", amount);
            order.addProperty("addressid", address.get("id").getAsInt());
            order.addProperty("expressid", "");
            order.addProperty("status", 0);
            order.addProperty("addtime", PayEndpoints.now());
            return new Backend.Reply(null, "兑换成功");
        });

        // UserApi.bindseats: the organiser the user is bound to, if any.
        backend.on("api/v2/user/bindseats", request -> {
            JsonObject user = AccountEndpoints.byToken(store, request);
            List<JsonObject> bound = Collections.emptyList();
            if (user.get("oid").getAsInt() != 0) {
                JsonObject origan = new JsonObject();
                origan.add("id", user.get("oid"));
                origan.add("name", user.get("oname"));
                bound = Collections.singletonList(origan);
            }
            return Store.page(bound, 1, 10);
        });

        // UserApi.unbindseat: unbinds the user from that organiser.
        backend.on("api/v2/user/unbindseat", request -> {
            JsonObject user = AccountEndpoints.byToken(store, request);
            if (user.get("oid").getAsInt() == 0 || !Store.text(user, "oid").equals(request.get("oid"))) {
                throw new Backend.Refusal("未绑定该主办方");
            }
            user.addProperty("oid", 0);
            user.addProperty("oname", "");
            return new Backend.Reply(null, "解除绑定成功");
        });

        // SystemApi.feedback: stores the feedback.
        backend.on("api/system/feedback", request -> {
            if (request.get("content") == null || request.get("content").trim().isEmpty()) {
                throw new Backend.Refusal("反馈内容不能为空");
            }
            JsonObject feedback = added(store, "feedbacks");
            for (String field : Arrays.asList("u_phone", "content", "type", "device_id", "device_info")) {
                feedback.addProperty(field, request.get(field));
            }
            feedback.addProperty("addtime", PayEndpoints.now());
            return new Backend.Reply(null, "感谢您的反馈");
        });

        // SystemApi.signIn (operation 0) and shareSignIn (operation 2): a point a day each, of type
        // 1 (sign-in) or 2 (share).
        backend.on("api/v2/user/signIn", request -> {
            String uid = AccountListEndpoints.userid(store, request);
            boolean share = "2".equals(request.get("operation"));
            String now = PayEndpoints.now();
            for (JsonObject integral : AccountListEndpoints.where(store.where("integrals", "uid", uid), "type", share ? "2" : "1")) {
                if (Store.text(integral, "addtime").startsWith(now.substring(0, 10))) {
                    throw new Backend.Refusal(share ? "今天已经分享过了" : "今天已经签到过了");
                }
            }
            JsonObject integral = owner(added(store, "integrals"), uid);
            integral.addProperty("type", share ? 2 : 1);
            integral.addProperty("addtime", now);
            return new Backend.Reply(null, share ? "分享成功，积分+1" : "签到成功，积分+1");
        });

        // LiveApi.isRun: the user's organiser live, as "name,oid,push url,play url" in the message.
        backend.on("api/live/isRun", request -> {
            JsonObject user = AccountEndpoints.byToken(store, request);
            JsonObject live = store.find("person_lives", "oid", Store.text(user, "oid"));
            if (user.get("oid").getAsInt() == 0 || live == null) {
                throw new Backend.Refusal("您还没有开通直播，请联系客服开通");
            }
            JsonObject addresses = PersonLiveEndpoints.answer(backend, live);
            return new Backend.Reply(null, Store.text(user, "oname") + "," + Store.text(user, "oid") + ","
                    + Store.text(addresses, "mobilephoneurl") + "," + Store.text(addresses, "pullstreamurl"));
        });
    }

    /** A new row with the next id, added to the table. */
    private static JsonObject added(Store store, String table) {
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId(table, "id"));
        store.table(table).add(row);
        return row;
    }

    /** The row, owned by the user (uid). */
    private static JsonObject owner(JsonObject row, String uid) {
        row.addProperty("uid", Integer.valueOf(uid));
        return row;
    }

    /** The row with this id that belongs to the user (uid); another's or none is refused. */
    private static JsonObject owned(Store store, String table, String id, String uid, String refusal) throws Backend.Refusal {
        JsonObject row = store.find(table, "id", id);
        if (row == null || !Store.text(row, "uid").equals(uid)) {
            throw new Backend.Refusal(refusal);
        }
        return row;
    }

    /** The user's order of the auction item. */
    private static JsonObject order(Store store, String itemid, String uid) throws Backend.Refusal {
        for (JsonObject order : store.where("orders", "itemid", itemid)) {
            if (Store.text(order, "userid").equals(uid)) {
                return order;
            }
        }
        throw new Backend.Refusal("订单不存在");
    }

    private static void makeDefault(Store store, JsonObject address) {
        for (JsonObject other : store.where("addresses", "uid", Store.text(address, "uid"))) {
            other.addProperty("isdefault", 0);
        }
        address.addProperty("isdefault", 1);
    }
}
