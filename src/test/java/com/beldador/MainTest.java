/*
 * Checks MainActivity's frame: the five bottom tabs and their pager pages, the privacy dialog, and
 * the back-press exit. Agreement to the privacy terms is read from and written to
 * SharedPreferencesHelper under "isAggrer". A later start shows the dialog again only while that
 * value is false. The back test depends on real elapsed time, not looper time.
 */
package com.beldador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beldador.conduit.fragment.CoduitHomeFragment;
import com.beldador.fragment.yule2.MyFragment;
import com.beldador.renovation.fragment.CaseFragment;
import com.beldador.renovation.fragment.HomeFragment;
import com.beldador.renovation.fragment.StrategyFragment;
import com.beldador.utils.SharedPreferencesHelper;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class MainTest extends AppTest {

    @Test
    public void fiveTabsEachShowTheirPage() {
        MainActivity main = startMain();
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.view_pager);
        String[] titles = {"案例", "装修", "攻略", "专题", "我的"};
        assertEquals(5, tabs.getChildCount());
        List<Class<? extends Fragment>> pages = Arrays.asList(CaseFragment.class, HomeFragment.class,
                CoduitHomeFragment.class, StrategyFragment.class, MyFragment.class);
        assertEquals(5, tabs.getChildCount());
        // Going from the last tab down means each tap moves the selection off the tab selected
        // before it. Each tab must show its title, select the matching pager page and page class,
        // and become selected itself.
        for (int i = 4; i >= 0; i--) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            tap(tabs.getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
            // Checks only the class of what the adapter's getItem gives for that position.
            assertTrue(pages.get(i).isInstance(((FragmentPagerAdapter) pager.getAdapter()).getItem(i)));
            assertTrue(tabs.getChildAt(i).isSelected());
        }

        // Selection also follows the pager: moving it directly selects tab 3 and clears tab 0.
        pager.setCurrentItem(3);
        idle();
        assertTrue(tabs.getChildAt(3).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void privacyDialogShowsUntilAgreed() {
        startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Closing with the finish icon dismisses the dialog but stores no agreement, so the next
        // start asks again.
        tap(dialog.findViewById(R.id.alert_iv_finish));
        assertFalse(dialog.isShowing());
        assertFalse((boolean) SharedPreferencesHelper.get(dialog.getContext(), "isAggrer", false));

        startMain();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View agree = dialog.findViewById(R.id.alert_btn);
        CheckBox checkBox = dialog.findViewById(R.id.alert_cb);
        // The agree button is enabled only while the box is checked; the two taps below prove both
        // directions.
        assertFalse(agree.isEnabled());
        tap(checkBox);
        assertTrue(agree.isEnabled());
        tap(checkBox);
        assertFalse(agree.isEnabled());
        tap(checkBox);
        // The box is checked by the third tap before agreeing, which dismisses the dialog and
        // stores true.
        tap(agree);
        assertFalse(dialog.isShowing());
        assertTrue((boolean) SharedPreferencesHelper.get(dialog.getContext(), "isAggrer", false));

        startMain();
        // No new dialog was created on this start: the latest is still the one agreed to.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and shows the hint instead of finishing.
        assertTrue(main.dispatchKeyEvent(back));
        assertEquals(main.getString(R.string.back), lastToast());
        assertFalse(main.isFinishing());

        // More than two seconds of real time pass, so the next press counts as a first press
        // again.
        Thread.sleep(2100);
        // Clears the earlier toast so the assertion sees one raised by this press.
        ShadowToast.reset();
        main.dispatchKeyEvent(back);
        assertEquals(main.getString(R.string.back), lastToast());
        assertFalse(main.isFinishing());

        // A key-up does not finish the activity or restart the window; the next key-down within
        // the window finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }
}
