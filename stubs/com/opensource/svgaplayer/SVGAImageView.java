/*
 * Stand-in for SVGAPlayer's SVGAImageView (an animation renderer, not served by any registry): an
 * ImageView that shows the drawable it is given; startAnimation plays nothing.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
    }
}
