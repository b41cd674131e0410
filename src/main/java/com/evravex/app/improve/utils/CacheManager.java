/*
 * Stores lists as UTF-8 JSON files in the app's cache directory under names chosen by the caller,
 * and reads them back as a List of a given element class. saveNullToJson removes a list's file.
 * Write and read failures are caught, logged and reported as false or null rather than thrown.
 */
package com.evravex.app.improve.utils;

import android.content.Context;

import com.evravex.app.improve.app.AppOperator;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.List;

/**
 * 列表数据的 JSON 文件缓存，放在应用的缓存目录里；没有名称的列表没有缓存
 */
public class CacheManager {

    private static File getFile(Context context, String fileName) {
        return new File(context.getCacheDir(), fileName);
    }

    public static <T> boolean saveToJson(Context context, String fileName, List<T> list) {
        // An existing file is overwritten. try-with-resources closes the writer even when
        // serialization fails.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(getFile(context, fileName)), "UTF-8")) {
            AppOperator.createGson().toJson(list, writer);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean saveNullToJson(Context context, String fileName) {
        File file = fileName == null ? null : getFile(context, fileName);
        // Returns true when there is no name, no file, or a successful delete, and false only when
        // the delete fails.
        return file == null || !file.exists() || file.delete();
    }

    public static <T> List<T> readListJson(Context context, String fileName, Class<T> clx) {
        File file = fileName == null ? null : getFile(context, fileName);
        // No name, no file and a failed read all return null, so a caller cannot tell these cases
        // apart.
        if (file == null || !file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            // T is erased at run time, so the list type is built from clx; String.class, for
            // example, gives List<String>.
            return AppOperator.createGson().fromJson(reader, TypeToken.getParameterized(List.class, clx).getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
