/*
 * Shows a row of square thumbnails, one per URL passed to setImage, each loaded by Glide into an
 * image view it creates.
 */
package com.evravex.app.improve.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evravex.app.R;
import com.evravex.app.util.TDevice;

/**
 * 一排图片：每个地址一张
 */
public class TweetPicturesLayout extends LinearLayout {

    public TweetPicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String[] urls) {
        // Clears the previous row first, so each call replaces the pictures instead of appending
        // to them.
        removeAllViews();
        // Each thumbnail is a 72dp square, cropped to fill, with a 4dp gap on its right.
        int size = (int) TDevice.dp2px(72);
        for (String url : urls) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = (int) TDevice.dp2px(4);
            addView(image, params);
            // The default face image shows while the picture loads and stays if the load fails.
            Glide.with(getContext()).load(url).placeholder(R.mipmap.widget_dface).error(R.mipmap.widget_dface).into(image);
        }
    }
}
