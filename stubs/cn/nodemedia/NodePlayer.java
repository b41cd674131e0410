/*
 * Stand-in for NodeMedia's NodePlayer (a renderer, not served by any registry): it decodes
 * nothing. After startPlay it reports event 1001 (first frame) to its delegate, posted to the main
 * looper, unless stopped first; from then on it plays, and capturePicture writes a blank JPEG
 * frame to the given file.
 */
package cn.nodemedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class NodePlayer {
    public static final int UIViewContentModeScaleToFill = 0;
    private static final int EVENT_FIRST_FRAME = 1001;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private NodePlayerDelegate mDelegate;
    private boolean mPlaying;

    public NodePlayer(Context context) {
    }

    public void setDelegate(NodePlayerDelegate delegate) {
        mDelegate = delegate;
    }

    public void setSurfaceView(SurfaceView view, int contentMode) {
    }

    public void receiveAudio(boolean receive) {
    }

    public void startPlay(String url) {
        mHandler.post(() -> {
            mPlaying = true;
            if (mDelegate != null) {
                mDelegate.onEventCallback(this, EVENT_FIRST_FRAME, "first frame");
            }
        });
    }

    public void stopPlay() {
        mHandler.removeCallbacksAndMessages(null);
        mPlaying = false;
    }

    public void deInit() {
        stopPlay();
        mDelegate = null;
    }

    public void capturePicture(String path) {
        if (!mPlaying) {
            return;
        }
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        try (OutputStream out = new FileOutputStream(path)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
