/*
 * Callback for a tab that is tapped again while it is already selected.
 */
package com.evravex.app.interf;

/**
 * 再次点击当前的主页标签
 */
public interface OnTabReselectListener {
    void onTabReselect();
}
