/*
 * A plain view with only the inflation constructor; it draws nothing beyond its background and
 * just holds space.
 */
package com.evravex.app.improve.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 用户主页头部的背景层：只占位，不画内容
 */
public class SolarSystemView extends View {

    public SolarSystemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
