/*
 * Backend replacement (see Backend): the records, table by table, as loaded from the seed JSON
 * and changed by the requests.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    static Store load(InputStream seed) {
        Store store = new Store();
        JsonObject root = new JsonParser().parse(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : root.entrySet()) {
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                store.table(table.getKey()).add(row.getAsJsonObject());
            }
        }
        return store;
    }

    public List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The rows whose field, read as text, equals the value. */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value != null && row.has(field) && value.equals(text(row, field))) {
                result.add(row);
            }
        }
        return result;
    }

    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** One more than the largest id in the table. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonObject row : table(table)) {
            max = Math.max(max, row.get(field).getAsInt());
        }
        return max + 1;
    }

    static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
            double number = value.getAsDouble();
            return number == Math.rint(number) ? String.valueOf((long) number) : String.valueOf(number);
        }
        return value.getAsString();
    }

    /** A PageBean of the rows: page pageIndex (from 1) of pageSize rows. */
    public static JsonObject page(List<JsonObject> rows, int pageIndex, int pageSize) {
        JsonArray items = new JsonArray();
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            items.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("totalResults", rows.size());
        page.addProperty("nextPageToken", String.valueOf(pageIndex + 1));
        return page;
    }
}
