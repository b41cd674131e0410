/*
 * Holds app-wide helpers: a shared background thread pool and a factory for the Gson that parses
 * server replies. runOnThread creates a fixed pool of six threads on its first call and reuses it
 * for later tasks. createGson builds a newly configured Gson on each call.
 */
package com.evravex.app.improve.app;

import com.evravex.app.improve.app.gson.DoubleJsonDeserializer;
import com.evravex.app.improve.app.gson.FloatJsonDeserializer;
import com.evravex.app.improve.app.gson.IntegerJsonDeserializer;
import com.evravex.app.improve.app.gson.StringJsonDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局的Gson与后台线程
 */
public final class AppOperator {

    private static ExecutorService EXECUTOR_SERVICE;

    public static void runOnThread(Runnable runnable) {
        if (EXECUTOR_SERVICE == null) {
            EXECUTOR_SERVICE = Executors.newFixedThreadPool(6);
        }
        EXECUTOR_SERVICE.execute(runnable);
    }

    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Dates in replies are parsed as year-month-day, a space, then hours, minutes and seconds.
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");

        // Each deserializer is registered for both the primitive and the boxed type because Gson
        // looks adapters up by exact type, so int and Integer fields need separate entries.
        IntegerJsonDeserializer intDeserializer = new IntegerJsonDeserializer();
        gsonBuilder.registerTypeAdapter(int.class, intDeserializer);
        gsonBuilder.registerTypeAdapter(Integer.class, intDeserializer);

        FloatJsonDeserializer floatDeserializer = new FloatJsonDeserializer();
        gsonBuilder.registerTypeAdapter(float.class, floatDeserializer);
        gsonBuilder.registerTypeAdapter(Float.class, floatDeserializer);

        DoubleJsonDeserializer doubleDeserializer = new DoubleJsonDeserializer();
        gsonBuilder.registerTypeAdapter(double.class, doubleDeserializer);
        gsonBuilder.registerTypeAdapter(Double.class, doubleDeserializer);

        gsonBuilder.registerTypeAdapter(String.class, new StringJsonDeserializer());
        return gsonBuilder.create();
    }
}
