/*
 * Thin host screen: the layout gives the frame, and LivePwdEditFragment does all the password
 * work.
 */
package com.evravex.app.improve.main;

import android.content.Context;
import android.content.Intent;

import com.evravex.app.R;
import com.evravex.app.improve.base.activities.BackActivity;
import com.evravex.app.improve.fragments.LivePwdEditFragment;

/**
 * 直播间密码：设置或取消进入自己直播间要输入的密码
 */
public class LivePwdActivity extends BackActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, LivePwdActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live_pwd;
    }

    @Override
    protected void initWidget() {
        // Runs BackActivity's own initWidget before adding the fragment.
        super.initWidget();
        addFragment(R.id.fl_content, new LivePwdEditFragment());
    }
}
