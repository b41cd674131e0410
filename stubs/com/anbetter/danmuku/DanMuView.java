/*
 * Stand-in for the DanMu library's DanMuView (a renderer of flying comments, not served by any
 * registry): a view that draws nothing.
 */
package com.anbetter.danmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanMuView extends View {

    public DanMuView(Context context) {
        super(context);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare() {
    }
}
