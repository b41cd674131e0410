/*
 * A CircleImageView subclass that adds only the two-argument constructor used when it is inflated
 * from layout XML.
 */
package com.evravex.app.improve.widget;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 圆形头像
 */
public class PortraitView extends CircleImageView {

    public PortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
