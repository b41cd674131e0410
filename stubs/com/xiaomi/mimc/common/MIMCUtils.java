/*
 * Stand-in for the Xiaomi MIMC SDK's MIMCUtils (not served by any registry): keeps key/value
 * pairs in a properties file.
 */
package com.xiaomi.mimc.common;

import com.xiaomi.msg.logger.MIMCLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MIMCUtils {

    public static boolean writePairs(String path, String fileName, String key, String value) {
        File file = new File(path, fileName);
        Properties pairs = new Properties();
        try {
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    pairs.load(in);
                }
            }
            pairs.setProperty(key, value);
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                pairs.store(out, null);
            }
            return true;
        } catch (Exception e) {
            MIMCLog.e("MIMCUtils", "writePairs error, ", e);
            return false;
        }
    }
}
