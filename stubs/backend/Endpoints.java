/*
 * Backend replacement (see Backend): the endpoints, written from the app's api/remote callers.
 */
package backend;

import com.google.gson.JsonObject;

public class Endpoints {

    static void register(Backend backend) {
        Store store = backend.store;

        // OriganApi.get: one organiser by its id.
        backend.on("api/origan/get", request -> {
            JsonObject origan = store.find("origans", "o_id", request.get("o_id"));
            if (origan == null) {
                throw new Backend.Refusal("主办方不存在");
            }
            return origan;
        });
    }
}
