/*
 * Stand-in for KJFrame's HttpConfig (not served by any registry): the HTTP cache folder, under
 * the external storage path.
 */
package org.kymjs.kjframe.http;

public class HttpConfig {
    public static String CACHEPATH = "kjframe/cache";
}
