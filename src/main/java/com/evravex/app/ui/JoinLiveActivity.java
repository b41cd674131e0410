/*
 * A screen with two device choices; each one opens BuildingActivity with a type code.
 */
package com.evravex.app.ui;

import android.view.View;

import com.evravex.app.R;
import com.evravex.app.improve.base.activities.BaseBackActivity;

/**
 * 加入直播：两种接入设备，各自打开 BuildingActivity 的介绍(1 云直播摄像头，2 无线直播编码器)
 */
public class JoinLiveActivity extends BaseBackActivity implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_join_live;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_encoder).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The camera view sends 1; the encoder, the only other view given this listener, sends 2.
        BuildingActivity.show(this, v.getId() == R.id.tv_camera ? 1 : 2);
    }
}
