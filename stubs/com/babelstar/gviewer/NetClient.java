/*
 * Stand-in for Babelstar gViewer's NetClient (the client of a video device server, not served by
 * any registry): it takes the calls and connects to nothing.
 */
package com.babelstar.gviewer;

public class NetClient {

    public static void Initialize() {
    }

    public static void SetDirSvr(String address, String lanAddress, int port, int lanPort) {
    }

    public static void UnInitialize() {
    }
}
