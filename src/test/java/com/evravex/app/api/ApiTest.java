/*
 * Calls the organiser API through the app's HTTP client against the backend replacement. Each test
 * blocks until the response text arrives and parses it with the app's Gson into the result bean.
 */
package com.evravex.app.api;

import com.evravex.app.AppTestCase;
import com.evravex.app.api.remote.OriganApi;
import com.evravex.app.bean.OriganDevice;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.bean.base.ResultBean;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.junit.Test;

import java.lang.reflect.Type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ApiTest extends AppTestCase {
    /**
     * Set by either callback and polled by waitFor; it stays null until the request has answered.
     */
    private String answer;

    private ResultBean<OriganDevice> getOrigan(int oid) {
        OriganApi.get(oid, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                answer = responseString;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure stores a text with the status code, so waitFor still ends instead of
                // polling on.
                answer = "failed " + statusCode;
            }
        });
        waitFor(() -> answer != null);
        // The anonymous TypeToken subclass keeps the generic result type, which Gson needs to fill
        // the data field.
        Type type = new TypeToken<ResultBean<OriganDevice>>() {
        }.getType();
        return AppOperator.createGson().fromJson(answer, type);
    }

    @Test
    public void origanGetParsesIntoTheBean() {
        ResultBean<OriganDevice> result = getOrigan(2);
        assertTrue(result.isSuccess());
        assertEquals("东海信鸽俱乐部", result.getData().getO_name());
        assertEquals(3, result.getData().getO_type());
        // The server sends "" for an empty count: the integer deserializer reads it as 0.
        assertEquals(0, result.getData().getO_fans());
    }

    @Test
    public void unknownOriganIsRefusedWithTheServersMessage() {
        // Organiser 99 is not in the store, so the server answers with an error message.
        ResultBean<OriganDevice> result = getOrigan(99);
        assertFalse(result.isSuccess());
        assertEquals("主办方不存在", result.getMessage());
    }
}
