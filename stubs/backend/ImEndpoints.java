/*
 * Backend replacement (see Backend): the IM endpoints of the chat rooms, written from the app's
 * api/remote/IMApi callers. A room's messages themselves travel through the MIMC replacement.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ImEndpoints {

    static void register(Backend backend) {
        Store store = backend.store;

        // IMApi.getchatliverooms: the chat rooms, answered in the message as their groups' topic
        // ids joined by commas.
        backend.on("api/live/getchatliverooms", request -> {
            List<String> topics = new ArrayList<>();
            for (JsonObject room : store.table("chat_rooms")) {
                topics.add(Store.text(room, "topicid"));
            }
            return new Backend.Reply(null, String.join(",", topics));
        });
    }
}
