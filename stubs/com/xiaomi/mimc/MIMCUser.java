/*
 * Stand-in for the Xiaomi MIMC SDK's MIMCUser (not served by any registry): a user of the
 * in-process IM replacement. Holds the relay settings that RelayAddressProcessor reads and writes.
 */
package com.xiaomi.mimc;

public class MIMCUser {
    private String resolverUrl;
    private String relayDomain;
    private String relayAddress;
    private String cachePath;

    public String getResolverUrl() {
        return resolverUrl;
    }

    public String getRelayDomain() {
        return relayDomain;
    }

    public void setRelayAddress(String relayAddress) {
        this.relayAddress = relayAddress;
    }

    public String getCachePath() {
        return cachePath;
    }

    public String getCacheFileName() {
        return "mimc.properties";
    }
}
