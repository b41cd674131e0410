/*
 * Collects up to six characters through add and remove, and shows their count as dots in six equal
 * boxes. The typed text itself is never shown.
 */
package com.evravex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 六位密码框：每输入一位显示一个圆点，满六位时把密码交给监听
 */
public class PayEditText extends LinearLayout {
    private static final int LENGTH = 6;
    private final StringBuilder mPassword = new StringBuilder();
    private final TextView[] mBoxes = new TextView[LENGTH];
    private OnInputFinishedListener mListener;

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            mBoxes[i] = new TextView(context);
            mBoxes[i].setGravity(Gravity.CENTER);
            mBoxes[i].setTextSize(24);
            mBoxes[i].setBackgroundColor(0xFFEEEEEE);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(4, 0, 4, 0);
            addView(mBoxes[i], params);
        }
    }

    public void add(String value) {
        if (mPassword.length() >= LENGTH) {
            // Once the password is full, further input is ignored until remove frees a place.
            return;
        }
        mPassword.append(value);
        // The box at the new length minus one gets the dot, so the third character marks box 2.
        mBoxes[mPassword.length() - 1].setText("●");
        if (mPassword.length() == LENGTH && mListener != null) {
            // Fires once, on the add that reaches six. A listener set after that sees nothing
            // until a remove and another add.
            mListener.onInputFinished(mPassword.toString());
        }
    }

    public void remove() {
        if (mPassword.length() > 0) {
            mPassword.deleteCharAt(mPassword.length() - 1);
            // After the delete, the length is the index of the box just vacated.
            mBoxes[mPassword.length()].setText("");
        }
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        mListener = listener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
