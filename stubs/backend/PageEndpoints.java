/*
 * Backend replacement (see Backend): the detail pages that DetailPresenterParser fetches from the
 * page host, built from the records: the element of class "title" holds the title, "main" the body
 * and "content" the tags.
 */
package backend;

import com.google.gson.JsonObject;

class PageEndpoints {

    static void register(Backend backend) {
        Store store = backend.store;

        // mobile/<moduleid>-0-<itemid>-1.html: an article or notice found by its module and id.
        backend.on("mobile/*-*-*-*.html", request -> {
            String[] keys = request.path.substring("mobile/".length()).split("-");
            for (String table : new String[]{"articles", "notices"}) {
                for (JsonObject row : store.where(table, "itemid", keys[2])) {
                    if (keys[0].equals(Store.text(row, "moduleid"))) {
                        return page(row);
                    }
                }
            }
            return page(null);
        });

        // mobile/index.php?moduleid=4&username=<href>&action=news&itemid=<id>: a notice of that user.
        backend.on("mobile/index.php", request -> {
            for (JsonObject notice : store.where("notices", "itemid", request.get("itemid"))) {
                if (String.valueOf(request.get("username")).equals(Store.text(notice, "username"))) {
                    return page(notice);
                }
            }
            return page(null);
        });
    }

    /** The record's page, or a 404 where there is none. */
    private static Backend.Page page(JsonObject row) {
        if (row == null) {
            return new Backend.Page(404, "<html><body>not found</body></html>");
        }
        return new Backend.Page(200, "<html><body><div class=\"title\">" + text(row, "title")
                + "</div><div class=\"main\">" + text(row, "body") + "</div><div class=\"content\">"
                + text(row, "tags") + "</div></body></html>");
    }

    private static String text(JsonObject row, String field) {
        String value = Store.text(row, field);
        return value == null ? "" : value;
    }
}
