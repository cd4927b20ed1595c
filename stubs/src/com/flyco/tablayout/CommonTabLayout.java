// Stand-in for FlycoTabLayout's CommonTabLayout: child i is the TextView of tab i.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private ArrayList<CustomTabEntity> mTabs;
    private int mCurrent;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty list just leaves no tabs, unlike FlycoTabLayout, which throws for a null or empty
     * list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        mTabs = tabs;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            int p = i;
            addTab(this, tabs.get(i).getTabTitle(), v -> {
                if (p == mCurrent) {
                    // A tap with no listener set throws here, unlike FlycoTabLayout, which skips
                    // the callback.
                    mListener.onTabReselect(p);
                } else {
                    setCurrentTab(p);
                    mListener.onTabSelect(p);
                }
            });
        }
        setCurrentTab(0);
    }

    public void setCurrentTab(int position) {
        mCurrent = position;
        mark(this, position);
        for (int i = 0; i < mTabs.size(); i++) {
            CustomTabEntity e = mTabs.get(i);
            ((TextView) getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0,
                    i == position ? e.getTabSelectedIcon() : e.getTabUnselectedIcon(), 0, 0);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    // Shared with SlidingTabLayout.
    static void addTab(LinearLayout tabs, CharSequence title, OnClickListener l) {
        TextView tv = new TextView(tabs.getContext());
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(l);
        tabs.addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    static void mark(LinearLayout tabs, int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
    }
}
