/*
 * Stand-in for the Xiaomi XMD transceiver's RSACoder (not served by any registry): makes the
 * connection's RSA key pair with the JDK.
 */
package com.xiaomi.msg.common;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

public class RSACoder {

    public static KeyPair genKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
