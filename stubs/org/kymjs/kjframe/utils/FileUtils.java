/*
 * Stand-in for KJFrame's FileUtils (not served by any registry): the external storage path.
 */
package org.kymjs.kjframe.utils;

import android.os.Environment;

public class FileUtils {

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
