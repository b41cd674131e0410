/*
 * Stand-in for HorizontalRefreshLayout (not served by any registry): a FrameLayout whose content
 * can be pulled sideways once it cannot scroll further that way. A pull to the right at the left
 * edge, or to the left at the right edge, longer than 64dp calls onLeftRefreshing or
 * onRightRefreshing when the finger lifts.
 */
package xiao.free.horizontalrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class HorizontalRefreshLayout extends FrameLayout {
    private final int mTouchSlop;
    private final float mRefreshDistance;
    private RefreshCallBack mCallback;
    private float mDownX;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = 64 * getResources().getDisplayMetrics().density;
    }

    public void setRefreshCallback(RefreshCallBack callback) {
        mCallback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            return false;
        }
        float dx = ev.getX() - mDownX;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dx) > mTouchSlop && atEdge(dx);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                if (mCallback != null && Math.abs(dx) >= mRefreshDistance && atEdge(dx)) {
                    if (dx > 0) {
                        mCallback.onLeftRefreshing();
                    } else {
                        mCallback.onRightRefreshing();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * True when the content cannot scroll further against the pull.
     */
    private boolean atEdge(float dx) {
        View content = getChildAt(0);
        return content == null || !content.canScrollHorizontally(dx > 0 ? -1 : 1);
    }
}
