package com.evravex.app.improve.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 解析即时消息的 JSON 回复
 */
public class ParseJson {

    /**
     * The text shown for a joined group: its name and topic id; the answer as it is when it is not
     * such JSON.
     */
    public static String parseJoinGroupJson(Context context, String json) {
        try {
            JSONObject group = JSON.parseObject(json);
            return "已加入群组 " + group.getString("topicName") + "（" + group.getString("topicId") + "）";
        } catch (RuntimeException e) {
            return json;
        }
    }
}
