/*
 * Shows the end-of-live card for one person. show serializes an ApiPersonLive into the intent
 * under "item", and initData reads it back to fill in the name and load the portrait. Any click
 * handled here closes the screen.
 */
package com.evravex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evravex.app.R;
import com.evravex.app.bean.ApiPersonLive;
import com.evravex.app.improve.base.activities.BackActivity;

/**
 * 实时监控结束详情
 */
public class LiveOverActivity extends BackActivity implements View.OnClickListener {
    @Override
    protected int getContentView() {
        return R.layout.lay_live_over;
    }

    @Bind(R.id.iv_portrait)
    ImageView mPortrait;
    @Bind(R.id.tv_name)
    TextView mName;

    private ApiPersonLive mItem;
    private static final String ITEM = "item";

    public static void show(Context context, ApiPersonLive item) {
        Intent intent = new Intent(context, LiveOverActivity.class);
        intent.putExtra(ITEM, item);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The extras exist whenever the screen is opened through show, which always puts the item.
        mItem = (ApiPersonLive) getIntent().getExtras().getSerializable(ITEM);
        // A live opened without its list item ends on the card without a name or portrait.
        if (mItem == null) {
            return;
        }
        mName.setText(mItem.getOname());
        // The default face image is shown both while the portrait loads and when loading fails.
        getImageLoader().load(mItem.getUicon()).asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface)
                .into(mPortrait);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Sets dark status-bar and toolbar styling and replaces the navigation icon with the back
        // image.
        setStatusBarDarkMode();
        setDarkToolBar();
        mToolBar.setNavigationIcon(R.mipmap.btn_back_normal);
    }

    /**
     * Reached both through the bound tv_ok handler and as this View.OnClickListener, and it closes
     * the screen whichever view was clicked.
     */
    @OnClick({R.id.tv_ok})
    @Override
    public void onClick(View view) {
        finish();
    }
}
