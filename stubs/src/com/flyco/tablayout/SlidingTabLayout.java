// Stand-in for FlycoTabLayout's SlidingTabLayout: one TextView tab per ViewPager page.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Adds a tab for each adapter page that selects its page on tap, and re-marks the tab on each page
 * change.
 */
public class SlidingTabLayout extends LinearLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            int p = i;
            CommonTabLayout.addTab(this, pager.getAdapter().getPageTitle(i), v -> pager.setCurrentItem(p));
        }
        CommonTabLayout.mark(this, pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CommonTabLayout.mark(SlidingTabLayout.this, position);
            }
        });
    }
}
