/*
 * Shows a placeholder screen whose title and background image depend on an int type passed to
 * show. initBundle stores the type from the extras, and initWidget maps 1 and 2 to their own
 * titles and images. Any other value leaves the layout's defaults in place.
 */
package com.evravex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import com.evravex.app.R;
import com.evravex.app.improve.base.activities.BaseBackActivity;

public class BuildingActivity extends BaseBackActivity {
    public static final String KEY_BUNDLE_TYPE = "KEY_BUNDLE_TYPE";
    @Bind(R.id.bg_img)
    ImageView mImg;
    private int type;
    public static void show(Context context, int type) {
        Intent intent = new Intent(context, BuildingActivity.class);
        intent.putExtra(KEY_BUNDLE_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_building;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        if (type == 1) {
            setTitle("云直播摄像头");
            mImg.setImageResource(R.mipmap.live_back_sxt_bg);
        } else if (type == 2) {
            setTitle("无线直播编码器");
            mImg.setImageResource(R.mipmap.live_back_bmq_bg);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // The int extra comes back boxed and the cast unboxes it. The bundle must therefore carry
        // KEY_BUNDLE_TYPE, as show always puts it.
        type = (int) bundle.getSerializable(KEY_BUNDLE_TYPE);
        return super.initBundle(bundle);
    }
}
