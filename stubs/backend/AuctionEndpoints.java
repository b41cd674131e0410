/*
 * Backend replacement (see Backend): the auctions, written from the app's callers. A sale
 * (auctions: way 1 a live sale with its room and streams, way 2 a timed sale) holds lots
 * (auction_items, pmzt 1 the lot on sale); a bid (bids) on a lot must be at least its start price,
 * or the highest bid plus the step its range gives there, and at most the bidder's deposit times
 * the sale's rate (minrate).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class AuctionEndpoints {

    static void register(Backend backend) {
        Store store = backend.store;

        // AuctionApi.list: the live sales running now, each with its lot on sale, if any.
        backend.on("api/v2/auction/list", request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sale : AccountListEndpoints.where(store.where("auctions", "way", "1"), "status", "1")) {
                JsonObject row = sale.deepCopy();
                JsonObject lot = onSale(store, Store.text(sale, "aid"));
                if (lot != null) {
                    row.add("itemname", lot.get("itemname"));
                    row.add("itemno", lot.get("itemno"));
                    row.add("itemstartprice", lot.get("startprice"));
                    row.addProperty("itemimg", picture(backend, lot));
                }
                rows.add(row);
            }
            return request.page(rows);
        });

        // AuctionApi.details: the organiser's (oid) sale, with its live streams.
        backend.on("api/v2/auction/details", request -> {
            JsonObject sale = store.find("auctions", "aid", request.get("aid"));
            if (sale == null || !Store.text(sale, "oid").equals(request.get("oid"))) {
                throw new Backend.Refusal("拍卖会不存在");
            }
            return sale;
        });

        // AuctionApi.nowitem: the sale's lot on sale; none while the sale is between lots.
        backend.on("api/v2/auction/nowitem", request -> {
            JsonObject lot = onSale(store, request.get("aid"));
            if (lot == null) {
                throw new Backend.Refusal("暂无拍品");
            }
            return lot(backend, lot);
        });

        // AuctionListSubFragment: the lots of a sale, or of every timed sale for aid 0.
        backend.on("api/v2/auction/itemlist", request -> {
            List<JsonObject> lots = new ArrayList<>();
            for (JsonObject lot : store.table("auction_items")) {
                JsonObject sale = store.find("auctions", "aid", Store.text(lot, "aid"));
                if ("0".equals(request.get("aid")) ? Store.text(sale, "way").equals("2") : Store.text(lot, "aid").equals(request.get("aid"))) {
                    lots.add(lot(backend, lot));
                }
            }
            return request.page(lots);
        });

        // PriceTopListSubFragment: the bids on the sale's (aid) lot (awiid), highest first.
        backend.on("api/v2/auction/pricelist", request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject bid : bids(store, request.get("aid"), request.get("awiid"))) {
                JsonObject row = bid.deepCopy();
                row.add("userid", bid.get("uid"));
                row.add("username", bid.get("uname"));
                row.add("uicon", store.find("users", "userid", Store.text(bid, "uid")).get("avatarpath"));
                rows.add(row);
            }
            return request.page(rows);
        });

        // AuctionApi.offerprice: the bid on the lot (aiid, the item id) is kept if the rules allow it.
        backend.on("api/v2/auction/offerprice", request -> {
            JsonObject user = store.find("users", "userid", request.get("uid"));
            JsonObject sale = store.find("auctions", "aid", request.get("aid"));
            JsonObject lot = store.find("auction_items", "itemid", request.get("aiid"));
            if (user == null || sale == null || lot == null || !Store.text(lot, "aid").equals(request.get("aid"))) {
                throw new Backend.Refusal("拍品不存在");
            }
            double price = Double.parseDouble(request.get("offerprice"));
            List<JsonObject> bids = bids(store, request.get("aid"), request.get("awiid"));
            double least = lot.get("startprice").getAsDouble();
            if (!bids.isEmpty()) {
                double top = bids.get(0).get("price").getAsDouble();
                least = top + step(Store.text(lot, "range"), top);
            }
            if (price < least) {
                throw new Backend.Refusal("出价不能低于¥" + yuan(least) + "元");
            }
            double most = user.get("deposit").getAsDouble() * sale.get("minrate").getAsDouble();
            if (price > most) {
                throw new Backend.Refusal("保证金不足，最高可出价¥" + yuan(most) + "元，请先缴纳保证金");
            }
            JsonObject bid = new JsonObject();
            for (String field : new String[]{"uid", "aid", "aiid", "awiid", "typeid"}) {
                bid.addProperty(field, request.getInt(field, 0));
            }
            bid.addProperty("uname", request.get("uname"));
            bid.addProperty("price", price);
            bid.addProperty("addtime", PayEndpoints.now());
            store.table("bids").add(bid);
            return new Backend.Reply(null, "出价成功");
        });
    }

    /** The sale's lot on sale (pmzt 1), if any. */
    private static JsonObject onSale(Store store, String aid) {
        return AccountListEndpoints.where(store.where("auction_items", "aid", aid), "pmzt", "1").stream().findFirst().orElse(null);
    }

    /** The bids on the sale's lot, highest first. */
    private static List<JsonObject> bids(Store store, String aid, String awiid) {
        List<JsonObject> bids = AccountListEndpoints.where(store.where("bids", "aid", aid), "awiid", awiid);
        bids.sort((a, b) -> Double.compare(b.get("price").getAsDouble(), a.get("price").getAsDouble()));
        return bids;
    }

    /** The step above the price: the range is "from:step;from:step...", the last from at or below the price counts. */
    static double step(String range, double price) {
        TreeMap<Double, Double> steps = new TreeMap<>();
        for (String part : range.split(";")) {
            String[] pair = part.split(":");
            steps.put(Double.valueOf(pair[0]), Double.valueOf(pair[1]));
        }
        Map.Entry<Double, Double> step = steps.floorEntry(price);
        return step == null ? 0 : step.getValue();
    }

    /** The lot as the app reads it: its picture at the backend's address. */
    static JsonObject lot(Backend backend, JsonObject lot) {
        JsonObject answer = lot.deepCopy();
        answer.addProperty("itemimg", picture(backend, lot));
        return answer;
    }

    private static String picture(Backend backend, JsonObject lot) {
        String path = Store.text(lot, "itemimg");
        return backend.files.containsKey(path) ? backend.url() + path : path;
    }

    private static String yuan(double money) {
        return money == Math.rint(money) ? String.valueOf((long) money) : String.valueOf(money);
    }
}
