/*
 * Backend replacement (see Backend): the endpoints, written from the app's api/remote callers.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Endpoints {

    static void register(Backend backend) {
        Store store = backend.store;
        LiveListEndpoints.register(backend);
        AccountListEndpoints.register(backend);
        PayEndpoints.register(backend);
        AccountEndpoints.register(backend);
        PageEndpoints.register(backend);
        ImEndpoints.register(backend);
        PersonLiveEndpoints.register(backend);
        RaceLiveEndpoints.register(backend);
        MeEndpoints.register(backend);
        AuctionEndpoints.register(backend);
        PeopleEndpoints.register(backend);
        LiveShopEndpoints.register(backend);
        HomeEndpoints.register(backend);

        // OriganApi.get: one organiser by its id.
        backend.on("api/origan/get", request -> {
            JsonObject origan = store.find("origans", "o_id", request.get("o_id"));
            if (origan == null) {
                throw new Backend.Refusal("主办方不存在");
            }
            return origan;
        });

        // AuctionApi.auctioning: the auction items the user has bid on, one row per item.
        backend.on("api/v2/auction/userjoinitem", request -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject bid : store.where("bids", "uid", request.get("uid"))) {
                JsonObject item = store.find("auction_items", "itemid", Store.text(bid, "aiid"));
                if (item != null && !items.contains(item = AuctionEndpoints.lot(backend, item))) {
                    items.add(item);
                }
            }
            return request.page(items);
        });
    }
}
