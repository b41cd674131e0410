/*
 * Stand-in for the KSY streamer SDK's CameraTouchHelper (touch focus and zoom of a device camera,
 * not served by any registry): with no camera it lets every touch pass on.
 */
package com.ksyun.media.streamer.capture.camera;

import android.view.MotionEvent;
import android.view.View;

import com.ksyun.media.streamer.capture.CameraCapture;

public class CameraTouchHelper implements View.OnTouchListener {

    public void setCameraCapture(CameraCapture cameraCapture) {
    }

    public void setCameraHintView(View hintView) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
