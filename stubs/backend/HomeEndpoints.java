/*
 * Backend replacement (see Backend): the launcher's tabs (the articles by module, category,
 * organiser and search word with the reader's favourites, the article banner, the person and
 * brand lives, the unread messages of the "me" tab; the kept articles and the followed organisers
 * that PeopleEndpoints' favourite list answers), written from the app's callers.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class HomeEndpoints {

    static void register(Backend backend) {
        Store store = backend.store;

        // The articles: moduleid, catid and oid keep those of a module, a category, an organiser;
        // search those whose title holds the word.
        backend.on("api/v2/article/index", request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject article : store.table("articles")) {
                String search = request.get("search");
                if (same(article, "moduleid", request) && same(article, "catid", request) && same(article, "oid", request)
                        && (search == null || Store.text(article, "title").contains(search))) {
                    rows.add(article);
                }
            }
            return request.page(answers(backend, rows, request.get("uid")));
        });

        // The banner of the article lists: the adverts of the zone "article".
        backend.on("api/v2/article/advert", request ->
                request.page(LiveListEndpoints.addressed(backend, store.where("adverts", "number", "article"), "picUrl", "linkUrl")));

        // LiveApi.personlivelist: the lives, searchtype "person" the persons' (livetype 0), "brand"
        // the brands' (livetype 1); isfavorite tells whether uid follows the person or brand.
        backend.on("api/v2/personlive/list", request -> {
            String type = request.get("searchtype");
            List<JsonObject> lives = new ArrayList<>();
            for (JsonObject live : store.table("person_lives")) {
                if (type == null || ("brand".equals(type) ? "1" : "0").equals(Store.text(live, "livetype"))) {
                    JsonObject answer = PersonLiveEndpoints.answer(backend, live);
                    boolean brand = "1".equals(Store.text(live, "livetype"));
                    answer.addProperty("isfavorite", PeopleEndpoints.follow(store, request.get("uid"),
                            Store.text(live, brand ? "oid" : "uid"), brand ? "2" : "1") == null ? 0 : 1);
                    lives.add(answer);
                }
            }
            return request.page(lives);
        });

        // UserApi.getunreadMessage: the number of the user's unread messages, as the message.
        backend.on("api/v2/user/unreadMessage", request -> {
            String uid = AccountListEndpoints.userid(store, request);
            return new Backend.Reply(null, String.valueOf(AccountListEndpoints.where(store.where("messages", "uid", uid), "isread", "0").size()));
        });
    }

    /** The article of the module with the id. */
    static JsonObject article(Store store, String itemid, String moduleid) {
        for (JsonObject article : store.where("articles", "itemid", itemid)) {
            if (Store.text(article, "moduleid").equals(moduleid)) {
                return article;
            }
        }
        return null;
    }

    /** The articles the user keeps. */
    static List<JsonObject> kept(Backend backend, String uid) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject favorite : backend.store.where("favorites", "uid", uid)) {
            JsonObject article = article(backend.store, Store.text(favorite, "fid"), Store.text(favorite, "moduleid"));
            if (article != null) {
                articles.add(article);
            }
        }
        return answers(backend, articles, uid);
    }

    /** The organisers the user follows. */
    static List<JsonObject> followed(Store store, String uid) {
        List<JsonObject> origans = new ArrayList<>();
        for (JsonObject follow : store.where("favorites", "uid", uid)) {
            JsonObject origan = "2".equals(Store.text(follow, "moduleid")) ? store.find("origans", "o_id", Store.text(follow, "fid")) : null;
            if (origan != null) {
                origans.add(origan);
            }
        }
        return origans;
    }

    /** The articles as the lists answer them: their pictures at the backend, isfavorite whether the reader uid keeps them. */
    private static List<JsonObject> answers(Backend backend, List<JsonObject> articles, String uid) {
        List<JsonObject> answers = LiveListEndpoints.addressed(backend, articles, "img", "img2", "img3", "usericon");
        for (JsonObject answer : answers) {
            boolean kept = PeopleEndpoints.follow(backend.store, uid, Store.text(answer, "itemid"), Store.text(answer, "moduleid")) != null;
            answer.addProperty("isfavorite", kept ? 1 : 0);
        }
        return answers;
    }

    /** The record's field equals the request's, or the request leaves it out. */
    private static boolean same(JsonObject row, String field, Backend.Request request) {
        return request.get(field) == null || request.get(field).equals(Store.text(row, field));
    }
}
