/*
 * Single-pick image chooser. The options, including the callback, travel through a static field
 * instead of the intent. onCreate opens the system picker once. onActivityResult decodes the
 * chosen image, center-crops it when a crop width is set, saves it as a quality-90 JPEG in the
 * cache directory and hands that one path to the callback. Whatever the outcome, it clears the
 * options and finishes.
 */
package com.evravex.app.improve.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;

import com.evravex.app.AppContext;
import com.evravex.app.improve.media.config.SelectOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选图：打开系统的图片选择，把选中的图片按设置的宽高居中裁剪，存成缓存目录里的一张 jpg，
 * 再把它的路径交给回调
 */
public class SelectImageActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    /**
     * Static, so only the latest show call's options exist; a second show before the first result
     * overwrites them.
     */
    private static SelectOptions mOption;

    public static void show(Context context, SelectOptions options) {
        mOption = options;
        context.startActivity(new Intent(context, SelectImageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated, so a restored screen does not open a second
        // picker.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, missing data, or options lost after the process restarted (which resets the
        // static field) all go straight to finish.
        if (resultCode == RESULT_OK && mOption != null && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    AppContext.showToast("请选择图片");
                } else {
                    // extractThumbnail scales and crops around the center; for example, a 1000x600
                    // picture with crop 300x300 becomes a 300x300 square from the middle. A crop
                    // width of 0 keeps the full size.
                    if (mOption.getCropWidth() > 0) {
                        bitmap = ThumbnailUtils.extractThumbnail(bitmap, mOption.getCropWidth(), mOption.getCropHeight());
                    }
                    // The timestamp gives each pick its own file name.
                    File file = new File(getCacheDir(), "select_" + System.currentTimeMillis() + ".jpg");
                    try (OutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    mOption.getCallback().doSelected(new String[]{file.getAbsolutePath()});
                }
            } catch (IOException e) {
                AppContext.showToast("读取图片失败");
            }
        }
        // Cleared on every path so the callback is not held after this screen closes.
        mOption = null;
        finish();
    }
}
