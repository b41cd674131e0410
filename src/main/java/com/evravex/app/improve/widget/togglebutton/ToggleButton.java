/*
 * A toggle button that reports user taps to one OnToggleChanged listener, while the setToggle
 * methods change the shown state without notifying.
 */
package com.evravex.app.improve.widget.togglebutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 开关按钮：点击切换开和关，点击时通知 OnToggleChanged
 */
public class ToggleButton extends android.widget.ToggleButton {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops notifications.
     */
    private OnToggleChanged mListener;

    public void setOnToggleChanged(OnToggleChanged listener) {
        mListener = listener;
    }

    /** A tap toggles and notifies; setToggleOn and setToggleOff only show a state. */
    @Override
    public void toggle() {
        super.toggle();
        if (mListener != null) {
            // Reports the checked state after the flip, so a tap from off delivers true.
            mListener.onToggle(isChecked());
        }
    }

    public void setToggleOn() {
        setChecked(true);
    }

    public void setToggleOff() {
        setChecked(false);
    }
}
