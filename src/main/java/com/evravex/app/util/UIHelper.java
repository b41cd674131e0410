package com.evravex.app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evravex.app.improve.bean.SimpleBackPage;
import com.evravex.app.ui.SimpleBackActivity;

/**
 * 界面跳转帮助类
 */
public class UIHelper {

    public static void showSimpleBack(Context context, SimpleBackPage page, Bundle args) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, page.getValue());
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_ARGS, args);
        context.startActivity(intent);
    }
}
