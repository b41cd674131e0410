/*
 * A plain view built from layout attributes; hideAll makes it invisible while it keeps its place
 * in the layout.
 */
package com.evravex.app.improve.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 摄像头预览上的手势提示层（对焦框、缩放比例），交给 CameraTouchHelper；hideAll 隐藏全部提示
 */
public class CameraHintView extends View {

    public CameraHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideAll() {
        setVisibility(INVISIBLE);
    }
}
