/*
 * Stand-in for the KSY streamer SDK's DeviceInfo (not served by any registry): what is known of
 * the device's encoders; 1 in encode_h264 means a hardware H.264 encoder.
 */
package com.ksyun.media.streamer.util.device;

public class DeviceInfo {
    public int encode_h264;
}
