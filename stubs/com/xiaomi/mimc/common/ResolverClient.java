/*
 * Stand-in for the Xiaomi MIMC SDK's ResolverClient (not served by any registry): asks a resolver
 * over HTTP for the addresses of a domain. The answer is a JSON object of domain -> address array.
 */
package com.xiaomi.mimc.common;

import com.xiaomi.mimc.json.JSONArray;
import com.xiaomi.msg.logger.MIMCLog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

public class ResolverClient {

    public HashMap<String, JSONArray> getAddressFromResolver(String url, String domain) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url + "?names=" + URLEncoder.encode(domain, "UTF-8")).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            HashMap<String, JSONArray> result = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                result.put(key, new JSONArray(json.getJSONArray(key).toString()));
            }
            return result;
        } catch (Exception e) {
            MIMCLog.e("ResolverClient", "getAddressFromResolver error, ", e);
            return null;
        }
    }
}
