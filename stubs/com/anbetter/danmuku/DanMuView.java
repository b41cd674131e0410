/*
 * Stand-in for the DanMu library's DanMuView (a renderer of flying comments, not served by any
 * registry): a view that takes the comments and draws nothing.
 */
package com.anbetter.danmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.anbetter.danmuku.model.DanMuModel;

public class DanMuView extends View {

    public DanMuView(Context context) {
        super(context);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare() {
    }

    public void add(DanMuModel danMu) {
    }
}
