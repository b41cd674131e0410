/*
 * Shows a password dialog with a close icon, a PayEditText and a custom Keyboard whose twelve keys
 * come from KEY. initEvent routes key presses: digits go to the field, "<<" calls remove, and the
 * done key and a finished password are passed to the listener given to setKeyboardListener. Events
 * are dropped while no listener is set. Only the Context-only constructor builds this layout; the
 * three-argument constructor just calls the superclass.
 */
package com.evravex.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.evravex.app.R;
import com.evravex.app.widget.Keyboard;
import com.evravex.app.widget.PayEditText;

public class InputPasswordDialog extends Dialog {

    /**
     * 软键盘监听
     */
    private Keyboard.OnClickKeyboardListener keyboardListener;

    /**
     * Key positions follow this array: 0 to 8 are "1" to "9", 9 is "<<", 10 is "0" and 11 is "完成".
     * onKeyClick relies on this order.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};

    private PayEditText payEditText;

    private Keyboard keyboard;

    public InputPasswordDialog(Context context) {
        this(context, R.style.App_Theme_Tweet_Main);
    }

    public InputPasswordDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 初始化对话框
     *
     * @param context  context
     * @param themeRes 主题样式
     */
    private InputPasswordDialog(Context context, int themeRes) {
        super(context, themeRes);

        // 设置显示内容
        View view = getLayoutInflater().inflate(R.layout.dialog_input_password, null);

        View iv_close = view.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputPasswordDialog.this.dismiss();
            }
        });

        payEditText = (PayEditText) view.findViewById(R.id.PayEditText_pay);

        keyboard = (Keyboard) view.findViewById(R.id.KeyboardView_pay);

        keyboard.setKeyboardKeys(KEY);

        initEvent();

        // The title feature must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.setContentView(view);
    }

    /**
     * 设置键盘监听
     *
     * @param listener listener
     */
    public void setKeyboardListener(Keyboard.OnClickKeyboardListener listener) {
        this.keyboardListener = listener;
    }

    private void initEvent() {

        /**
         * 监听软键盘点击
         */
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Position 10, the "0" key, also falls into this branch, because only 9 is
                // excluded.
                if (position < 11 && position != 9) {  //0-9
                    payEditText.add(value);
                } else if (position == 9) { // 删除
                    payEditText.remove();
                } else if (position == 11 && keyboardListener != null) { // 完成
                    keyboardListener.onKeyClick(position, value);
                }
            }
        });

        /**
         * 输入完成回调监听
         */
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String sixDigitPassword) {
                if (keyboardListener != null) {
                    // The finished password is reported with position 0 and the whole password as
                    // the value, which keeps it apart from the done key at position 11.
                    keyboardListener.onKeyClick(0, sixDigitPassword);
                }
            }
        });
    }
}
