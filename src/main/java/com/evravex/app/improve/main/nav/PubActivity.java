/*
 * Subclass of EditOriganHomeActivity that adds only a show helper, so the publish entry opens the
 * same editing screen under its own class.
 */
package com.evravex.app.improve.main.nav;

import android.content.Context;
import android.content.Intent;

import com.evravex.app.improve.user.activities.EditOriganHomeActivity;

/**
 * 自己主页上的"发布"：编辑自己的主办方主页(EditOriganHomeActivity)
 */
public class PubActivity extends EditOriganHomeActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, PubActivity.class));
    }
}
