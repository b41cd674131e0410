/*
 * Stand-in for the JSON array type the Xiaomi MIMC SDK bundles (not served by any registry):
 * the platform's org.json does the work.
 */
package com.xiaomi.mimc.json;

import org.json.JSONException;

public class JSONArray extends org.json.JSONArray {

    public JSONArray(String json) throws JSONException {
        super(json);
    }
}
