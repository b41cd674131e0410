package com.evravex.app.ui;

import android.app.Activity;
import android.view.View;

import com.babelstar.gviewer.VideoView;
import com.evravex.app.AppTestCase;
import com.evravex.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The race lives: an organiser's live with its pages, the room password, the chat, the tip and
 * the full-screen players.
 */
public class RaceLiveTest extends AppTestCase {

    @Test
    public void theDeviceGridShowsEachDeviceAndOpensTheTappedOneLarge() {
        Activity host = host();
        LiveMainFullActivity.show(host, new String[]{"dev-1", "dev-2", "dev-3"});
        ActivityController<LiveMainFullActivity> controller = Robolectric.buildActivity(LiveMainFullActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        LiveMainFullActivity full = controller.get();
        VideoView second = (VideoView) full.findViewById(R.id.videoView2);
        assertEquals(1, second.getChannel());

        second.performClick();
        second.performClick();
        assertEquals(View.VISIBLE, full.findViewById(R.id.rl_full).getVisibility());
        assertEquals(1, ((VideoView) full.findViewById(R.id.videoView_full)).getChannel());

        full.findViewById(R.id.btn_screenfull).performClick();
        assertTrue(full.isFinishing());
        controller.destroy();
    }
}
