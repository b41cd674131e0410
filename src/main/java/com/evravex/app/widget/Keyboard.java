/*
 * Builds a grid of buttons from a string array and reports each press to one listener with the
 * key's index and text.
 */
package com.evravex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 数字键盘：每行三个键，按 setKeyboardKeys 给出的顺序排列；按键把它的位置和文字交给监听
 */
public class Keyboard extends LinearLayout {
    private OnClickKeyboardListener mListener;

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setKeyboardKeys(final String[] keys) {
        // Drops the keys of any earlier call, so the array can be swapped at run time.
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at index 0, 3, 6 and so on. Ten keys give four rows, and the last
            // row holds one key.
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            Button key = new Button(getContext());
            key.setText(keys[i]);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onKeyClick(position, keys[position]);
                    }
                }
            });
            // Width 0 with weight 1 shares the row evenly, so a lone key in the last row takes the
            // full width.
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        mListener = listener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
