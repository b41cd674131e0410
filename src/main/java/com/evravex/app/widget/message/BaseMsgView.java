/*
 * Abstract base for message views: subclasses render a MessageContent through setContent and share
 * a Glide request manager created lazily for the constructing context.
 */
package com.evravex.app.widget.message;

import android.content.Context;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import io.rong.imlib.model.MessageContent;

public abstract class BaseMsgView extends RelativeLayout {
    private RequestManager mImageLoader;
    private Context mContext;
    public BaseMsgView(Context context) {
        super(context);
        mContext = context;
    }
    public abstract void setContent(MessageContent content);

    /**
     * Synchronized so concurrent first calls create only one RequestManager; later calls return
     * the cached one.
     */
    public synchronized RequestManager getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = Glide.with(mContext);
        }
        return mImageLoader;
    }
}
