/*
 * Small view animations built from temporary views and ViewPropertyAnimator.
 */
package com.evravex.app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 界面小动画
 */
public class AnimatorUtil {

    /**
     * 在 view 处飘起一个 "+1"，上移并渐隐后移除；它临时加在 parent 里
     */
    public static void add(Activity activity, View view, final ViewGroup parent) {
        final TextView plus = new TextView(activity);
        plus.setText("+1");
        plus.setTextColor(Color.RED);
        int[] at = new int[2];
        int[] base = new int[2];
        view.getLocationInWindow(at);
        parent.getLocationInWindow(base);
        parent.addView(plus, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Both positions are taken in window coordinates, and the parent's offset is subtracted to
        // give coordinates inside parent. For example, a view at (300, 500) with width 100 and a
        // parent at (0, 200) puts the label's left edge at x 350, y 300.
        plus.setX(at[0] - base[0] + view.getWidth() / 2f);
        plus.setY(at[1] - base[1]);
        // The label rises 40dp and fades out over 800 ms, then removes itself from parent.
        plus.animate().translationYBy(-TDevice.dp2px(40)).alpha(0f).setDuration(800)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        parent.removeView(plus);
                    }
                }).start();
    }
}
