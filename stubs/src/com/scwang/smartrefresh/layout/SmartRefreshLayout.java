// Stand-in for SmartRefreshLayout: a drag up with its child at the end calls onLoadmore once until finishLoadmore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * Fires onLoadmore when an upward drag beyond touch slop finds the first child at its end, then
 * stays quiet until finishLoadmore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnLoadmoreListener mListener;
    private boolean mLoading;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mListener = listener;
    }

    @Override
    public void finishLoadmore() {
        mLoading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !mLoading && mListener != null
                && mDownY - e.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop() && !getChildAt(0).canScrollVertically(1)) {
            mLoading = true;
            mListener.onLoadmore(this);
        }
        return super.dispatchTouchEvent(e);
    }
}
