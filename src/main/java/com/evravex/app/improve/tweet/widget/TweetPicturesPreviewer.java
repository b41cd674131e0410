/*
 * Shows a horizontal row of 80dp square thumbnails. The picture paths are kept in mPaths in the
 * same order as the child views. set replaces both, and onLoadMoreClick opens the image picker
 * with a limit of one picture and appends whatever it returns. getPaths hands out an array copy of
 * the list.
 */
package com.evravex.app.improve.tweet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evravex.app.R;
import com.evravex.app.improve.media.SelectImageActivity;
import com.evravex.app.improve.media.config.SelectOptions;
import com.evravex.app.util.TDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 一排待发布的图片：set 换成给定的图片，onLoadMoreClick 再选一张加在后面
 */
public class TweetPicturesPreviewer extends LinearLayout {
    private final List<String> mPaths = new ArrayList<>();

    public TweetPicturesPreviewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The list and the views are cleared together so that they stay in step before add rebuilds
     * them.
     */
    public void set(String[] paths) {
        mPaths.clear();
        removeAllViews();
        add(paths);
    }

    public String[] getPaths() {
        // Returns a new array, so later set or add calls do not change what a caller already
        // holds.
        return mPaths.toArray(new String[mPaths.size()]);
    }

    public void onLoadMoreClick() {
        SelectImageActivity.show(getContext(), new SelectOptions.Builder()
                .setSelectCount(1)
                .setCallback(new SelectOptions.Callback() {
                    @Override
                    public void doSelected(String[] images) {
                        add(images);
                    }
                }).build());
    }

    private void add(String[] paths) {
        // The 80dp size is converted to pixels once for the whole batch.
        int size = (int) TDevice.dp2px(80);
        for (String path : paths) {
            mPaths.add(path);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(size, size));
            // A null path is still recorded in mPaths and still gets a view. It is loaded as an
            // empty string, with the default face image as both placeholder and error image.
            Glide.with(getContext()).load(path == null ? "" : path).placeholder(R.mipmap.widget_dface)
                    .error(R.mipmap.widget_dface).into(image);
        }
    }
}
