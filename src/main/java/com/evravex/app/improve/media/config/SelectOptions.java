/*
 * Settings object filled only through Builder, whose setters write straight into the one instance
 * it holds. build returns that instance, not a copy, so builder calls made after build still
 * change it.
 */
package com.evravex.app.improve.media.config;

/**
 * 选图的设置：张数、是否可拍照、裁剪的宽高，选好后的回调
 */
public final class SelectOptions {
    private int mSelectCount;
    private boolean mHasCam;
    private int mCropWidth;
    private int mCropHeight;
    private Callback mCallback;

    /**
     * Private so that instances come only from Builder.
     */
    private SelectOptions() {
    }

    public int getCropWidth() {
        return mCropWidth;
    }

    public int getCropHeight() {
        return mCropHeight;
    }

    public Callback getCallback() {
        return mCallback;
    }

    public interface Callback {
        void doSelected(String[] images);
    }

    public static class Builder {
        private SelectOptions mOptions = new SelectOptions();

        public Builder setSelectCount(int selectCount) {
            mOptions.mSelectCount = selectCount;
            return this;
        }

        public Builder setHasCam(boolean hasCam) {
            mOptions.mHasCam = hasCam;
            return this;
        }

        /**
         * A width of 0, the default, tells SelectImageActivity not to crop.
         */
        public Builder setCrop(int width, int height) {
            mOptions.mCropWidth = width;
            mOptions.mCropHeight = height;
            return this;
        }

        public Builder setCallback(Callback callback) {
            mOptions.mCallback = callback;
            return this;
        }

        public SelectOptions build() {
            return mOptions;
        }
    }
}
