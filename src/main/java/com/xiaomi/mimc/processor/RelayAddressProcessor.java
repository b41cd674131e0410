/*
 * Runs on its own thread, looking up the user's relay domain through a resolver at the user's
 * resolver URL. A matching entry's address array, as a string, is set on the user and written to
 * the user's cache file. A null result logs a warning and leaves everything unchanged.
 */
package com.xiaomi.mimc.processor;

import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCUtils;
import com.xiaomi.mimc.common.ResolverClient;
import com.xiaomi.mimc.json.JSONArray;
import com.xiaomi.msg.logger.MIMCLog;

import java.util.HashMap;
import java.util.Map;

public class RelayAddressProcessor extends Thread{
    private static final String TAG = "RelayAddressProcessor";
    private MIMCUser mimcUser;

    public RelayAddressProcessor(MIMCUser mimcUser) {
        this.mimcUser = mimcUser;
    }

    @Override
    public void run() {
        MIMCLog.i(TAG,"RelayAddressProcessor start");
        ResolverClient resolverClient = new ResolverClient();

        HashMap<String, JSONArray> rangeAddresses = resolverClient.getAddressFromResolver(mimcUser.getResolverUrl(), mimcUser.getRelayDomain());
        if (rangeAddresses == null) {
            MIMCLog.w(TAG, "RelayAddressProcessor getIpByResolver rangeAddresses is null.");
            return;
        }

        for (Map.Entry<String, JSONArray> en : rangeAddresses.entrySet()) {
            // Only the entry keyed by the relay domain is used; other keys are skipped.
            if (en.getKey().equals(mimcUser.getRelayDomain())) {
                String rangeAddress = en.getValue().toString();
                mimcUser.setRelayAddress(rangeAddress);
                // Persisting under a fixed key keeps the address beyond this run.
                MIMCUtils.writePairs(mimcUser.getCachePath(), mimcUser.getCacheFileName(), "mimcRelayAddress", rangeAddress);
                MIMCLog.i(TAG, String.format("RelayAddressProcessor.run get relay address from resolver, rangeAddress:%s", rangeAddress));
            }
        }
    }
}
