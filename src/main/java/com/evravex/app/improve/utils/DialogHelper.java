/*
 * Builds AlertDialog.Builder and ProgressDialog objects without showing them, and every
 * AlertDialog builder starts from getDialog. The titled getConfirmDialog overloads fill in
 * defaults and forward to the eight-argument one, which sets a title only when it is non-empty.
 * Other builders set whatever title they are given.
 */
package com.evravex.app.improve.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 对话框辅助类：返回的 Builder 由调用方 show()
 */
public final class DialogHelper {

    private static AlertDialog.Builder getDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog.Builder getMessageDialog(Context context, String title, String message) {
        // A null listener means the button only dismisses the dialog.
        return getDialog(context).setTitle(title).setMessage(message).setPositiveButton("确定", null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        // This overload sets no title, and its cancel button only dismisses.
        return getDialog(context).setMessage(message).setPositiveButton("确定", onClickListener).setNegativeButton("取消", null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message, String positiveText,
                                                       String negativeText, DialogInterface.OnClickListener positiveListener) {
        // Forwards with cancelable true and no listener for the negative button.
        return getConfirmDialog(context, title, message, positiveText, negativeText, true, positiveListener, null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message, String positiveText,
                                                       String negativeText, boolean cancelable,
                                                       DialogInterface.OnClickListener positiveListener) {
        return getConfirmDialog(context, title, message, positiveText, negativeText, cancelable, positiveListener, null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message, String positiveText,
                                                       String negativeText, boolean cancelable,
                                                       DialogInterface.OnClickListener positiveListener,
                                                       DialogInterface.OnClickListener negativeListener) {
        // With cancelable false, the back key and outside touches do not close the dialog.
        AlertDialog.Builder builder = getDialog(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(positiveText, positiveListener).setNegativeButton(negativeText, negativeListener);
        // A null or empty title leaves the dialog without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder;
    }

    public static AlertDialog.Builder getSelectDialog(Context context, String title, String[] items, String cancelText,
                                                      DialogInterface.OnClickListener itemListener) {
        // itemListener receives the index of the tapped item as which.
        return getDialog(context).setTitle(title).setItems(items, itemListener).setNegativeButton(cancelText, null);
    }

    public static AlertDialog.Builder getSingleChoiceDialog(Context context, String title, String[] items, int checkedItem,
                                                            DialogInterface.OnClickListener itemListener) {
        // Passing -1 as checkedItem shows the list with nothing selected.
        return getDialog(context).setTitle(title).setSingleChoiceItems(items, checkedItem, itemListener)
                .setNegativeButton("取消", null);
    }

    public static ProgressDialog getProgressDialog(Context context, String message) {
        // Defaults to a dialog the user cannot cancel.
        return getProgressDialog(context, message, false);
    }

    public static ProgressDialog getProgressDialog(Context context, boolean cancelable) {
        return getProgressDialog(context, null, cancelable);
    }

    public static ProgressDialog getProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(cancelable);
        // The message is set only when it is non-empty.
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        return dialog;
    }
}
