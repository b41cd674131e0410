/*
 * Stand-in for the KSY streamer SDK's DeviceInfoTools (a device database, not served by any
 * registry): after init it knows this host, which has no hardware H.264 encoder.
 */
package com.ksyun.media.streamer.util.device;

import android.content.Context;

public class DeviceInfoTools {
    private static final DeviceInfoTools INSTANCE = new DeviceInfoTools();
    private DeviceInfo mDeviceInfo;

    public static DeviceInfoTools getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mDeviceInfo = new DeviceInfo();
    }

    /**
     * Null before init.
     */
    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }
}
