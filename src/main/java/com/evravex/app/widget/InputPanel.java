/*
 * Wraps the chat input. The send button hands the text to InputPanelListener, and focus changes on
 * the input go to onChangeKeyboard. showKeyboard and hideKeyboard move focus and the soft keyboard
 * together through TDevice. Either listener may be unset, and each use checks for null first.
 */
package com.evravex.app.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evravex.app.R;
import com.evravex.app.util.TDevice;

/**
 * 聊天输入栏：输入框和发送按钮。发送时把文字交给 InputPanelListener 并清空输入框，空文字不发送
 */
public class InputPanel extends LinearLayout {
    private EditText mInput;
    private InputPanelListener mPanelListener;
    private onChangeKeyboard mOnChangeKeyboard;

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_input_panel, this);
        mInput = (EditText) findViewById(R.id.et_input);
        mInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mOnChangeKeyboard != null) {
                    mOnChangeKeyboard.onFocusChange(hasFocus);
                }
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInput.getText().toString();
                // TextUtils.isEmpty rejects only null or zero length, so text made of spaces is
                // sent. With no listener set, the text stays in the box.
                if (!TextUtils.isEmpty(text) && mPanelListener != null) {
                    mPanelListener.onSendClick(text);
                    // The box is cleared only after the listener has the text, so each send leaves
                    // an empty box.
                    mInput.setText("");
                }
            }
        });
    }

    public void setPanelListener(InputPanelListener listener) {
        mPanelListener = listener;
    }

    public void setOnChangeKeyboard(onChangeKeyboard listener) {
        mOnChangeKeyboard = listener;
    }

    /**
     * The keys typed in the input box, such as back, go to the listener first.
     */
    public void setPanelKeyListener(OnKeyListener listener) {
        mInput.setOnKeyListener(listener);
    }

    /**
     * The window resizes the activity's content panel to stay above the keyboard.
     */
    public void setContentPanel(Activity activity, View contentPanel) {
        // Resize mode shrinks the window's content when the keyboard opens, instead of panning it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * True when back closed a part of the panel; the panel has none besides the keyboard.
     */
    public boolean onBackAction() {
        return false;
    }

    public void showKeyboard() {
        // Focus comes first, because showSoftInput acts on the view that has input focus.
        mInput.requestFocus();
        TDevice.showSoftKeyboard(mInput);
    }

    public void hideKeyboard() {
        // Clearing focus also reaches onChangeKeyboard with false, through the focus listener.
        mInput.clearFocus();
        TDevice.hideSoftKeyboard(mInput);
    }

    public interface InputPanelListener {
        void onSendClick(String text);
    }

    public interface onChangeKeyboard {
        void onFocusChange(boolean hasFocus);
    }
}
