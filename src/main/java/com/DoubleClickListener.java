/*
 * Callback pair that a view's click handler uses to report whether a click was single or double.
 */
package com;

import android.view.View;

/**
 * 单击与双击：由注册它的页面分辨一次点击是单击还是双击
 */
public interface DoubleClickListener {
    void OnSingleClick(View view);

    void OnDoubleClick(View view);
}
