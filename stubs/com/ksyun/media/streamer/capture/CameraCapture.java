/*
 * Stand-in for the KSY streamer SDK's camera capture (a device, not served by any registry): the
 * type that KSYStreamer hands to CameraTouchHelper.
 */
package com.ksyun.media.streamer.capture;

public class CameraCapture {
}
