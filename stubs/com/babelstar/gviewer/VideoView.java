/*
 * Stand-in for Babelstar gViewer's VideoView (a renderer of a device's video, not served by any
 * registry): it keeps the device and channel it is given, receives nothing and draws nothing.
 * updateView may come from any thread.
 */
package com.babelstar.gviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VideoView extends View {
    private int mChannel;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewInfo(String devIdno, String devName, int channel, String channelName) {
        mChannel = channel;
    }

    public int getChannel() {
        return mChannel;
    }

    public void StartAV() {
    }

    public void StopAV() {
    }

    public void savePngFile() {
    }

    public void updateView() {
        postInvalidate();
    }
}
