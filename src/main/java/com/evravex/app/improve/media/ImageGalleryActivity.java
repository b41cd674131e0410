/*
 * Full-screen viewer for one image address passed in the intent; it refuses to initialize without
 * an address.
 */
package com.evravex.app.improve.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evravex.app.R;
import com.evravex.app.improve.base.activities.BaseActivity;

/**
 * 看大图：整屏显示给定地址的图片
 */
public class ImageGalleryActivity extends BaseActivity {
    private static final String KEY_IMAGE = "KEY_IMAGE";
    private String mImage;

    public static void show(Context context, String image) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(KEY_IMAGE, image);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_image_gallery;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A missing bundle is handled like a missing address.
        mImage = bundle == null ? null : bundle.getString(KEY_IMAGE);
        // Returns false for a null or empty address, telling the base class the arguments are
        // unusable.
        return !TextUtils.isEmpty(mImage);
    }

    @Override
    protected void initWidget() {
        // If the load fails, the default face image is shown instead.
        getImageLoader().load(mImage).error(R.mipmap.widget_dface).into((ImageView) findViewById(R.id.iv_image));
    }
}
