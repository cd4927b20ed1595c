/*
 * Checks the case tab, the renovation tab and the search screen against the server's data. The
 * field main is created on first use by view(). openSearch() clears it, so each search starts a
 * fresh MainActivity. list() waits for an exact item count, so every count asserted here is also
 * the count the data must yield. open() launches the activity that main started and checks the
 * page its web view loaded.
 */
package com.beldador;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.beldador.renovation.activity.*;
import com.beldador.renovation.fragment.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class CaseTest extends AppTest {
    /**
     * Null until view() first needs a page; reused by later helper calls within the same test.
     */
    private MainActivity main;

    @Test
    public void caseBanner() {
        ViewGroup banner = view(CaseFragment.class, R.id.banner);
        // The banner's first child gets a tag only once an image request is set on it, and shown()
        // reads that tag, so this wait must come first.
        waitFor(() -> banner.getChildAt(0).getTag() != null);
        assertTrue(shown(banner).endsWith("/c11.jpg"));
        tap(banner);
        // A tap on the banner, before it turns, opens the detail of record 111.
        open(CaseDetailActivity.class, "design-case/detail?id=111");
    }

    @Test
    public void columnRow() {
        // recycleView is a different id from the recyclerView list used below; this is the
        // four-item row above the case list.
        RecyclerView row = list(CaseFragment.class, R.id.recycleView, 4);
        assertEquals("我的客厅", text(item(row, 3)));
        tap(item(row, 1));
        // open() returns the launched page's tv_title, which text() then reads directly.
        assertEquals("水电验收", text(open(ColumnActivity.class, "forum/community/detail?id=202")));
    }

    @Test
    public void caseListLoadsMore() {
        RecyclerView list = list(CaseFragment.class, R.id.recyclerView, 10);
        ViewGroup refresh = view(CaseFragment.class, R.id.smartRefreshLayout);
        // Puts the content at its bottom, so the refresh layout treats the upward drag as loading
        // more.
        refresh.getChildAt(0).scrollTo(0, 100000);
        serverDown();
        dragUp(refresh);
        // The first load-more runs against an unreachable server and must end with the failure
        // toast.
        waitFor(() -> "请求失败,请稍候再试".equals(lastToast()));
        routeToServer();
        dragUp(refresh);
        // After routing back to the server, the next drag adds two records, taking the list from
        // 10 to 12.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("宜家一居", text(item(list, 11)));
        tap(item(list, 1));
        open(CaseDetailActivity.class, "design-case/detail?id=102");
    }

    @Test
    public void serverDownToasts() {
        serverDown();
        startMain();
        waitFor(() -> "请求失败,请稍候再试".equals(lastToast()));
    }

    @Test
    public void renovationTab() {
        ViewGroup banner = view(HomeFragment.class, R.id.banner);
        tap(((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1));
        assertTrue(shown(banner).contains("b51b494ef5"));
        // idleFor advances the paused looper clock by 3 s and runs the delayed tasks it passes,
        // which turns the banner without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown(banner).contains("yAJJZ3Hwe3"));
        ViewPager pager = main.findViewById(R.id.viewpage);
        ViewGroup tabs = main.findViewById(R.id.tablayout);
        // Both tab labels are checked in one string: the first and second titles joined with no
        // separator.
        assertEquals("精选图片装友动态", text(tabs.getChildAt(0)) + text(tabs.getChildAt(1)));
        tap(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        tap(item(list(DynamicFragment.class, R.id.recyclerView, 4), 0));
        open(ColumnActivity.class, "forum/community/detail?id=201");
        tap(tabs.getChildAt(0));
        assertEquals(0, pager.getCurrentItem());
        RecyclerView grid = list(EffectSubclassFragment.class, R.id.recyclerView, 10);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        tap(item(grid, 1));
        open(CaseDetailActivity.class, "design-case/detail?id=102");
    }

    @Test
    public void renovationPagesAfterViewRebuilt() {
        FragmentManager manager = (main = startMain()).getSupportFragmentManager();
        Fragment home = fragment(manager, HomeFragment.class);
        // Detaching and then attaching destroys and rebuilds HomeFragment's view; the nested grid
        // must then load its ten items again and be shown.
        manager.beginTransaction().detach(home).commitNow();
        manager.beginTransaction().attach(home).commitNow();
        idle();
        assertTrue(list(EffectSubclassFragment.class, R.id.recyclerView, 10).isShown());
    }

    @Test
    public void searchShowsHotTerms() {
        RecyclerView hot = openSearch().findViewById(R.id.recyclerView);
        assertEquals(8, hot.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) hot.getLayoutManager()).getSpanCount());
    }

    @Test
    public void searchAddsTrimmedTermAndCloses() {
        // Leading and trailing spaces are trimmed before the term enters the history, and the
        // search activity finishes.
        searched(search("  瓷砖 "), "瓷砖");
        Activity search = openSearch();
        // A tap on the third hot term searches that term directly, with no typing.
        tap(item(search.findViewById(R.id.recyclerView), 2));
        searched(search, "套图美图");
    }

    @Test
    public void blankSearchStaysAndBackCloses() {
        Activity search = search("   ");
        // Blank input gives the keyword prompt and keeps the search screen open.
        assertEquals("请输入关键字", lastToast());
        assertFalse(search.isFinishing());
        tap(search.findViewById(R.id.img_back));
        assertTrue(search.isFinishing());
    }

    @Test
    public void deleteHistoryAsks() {
        Activity search = search("瓷砖");
        RecyclerView lately = search.findViewById(R.id.latelyRecyclerView);
        answerDelete(search, AlertDialog.BUTTON_NEGATIVE);
        // Cancelling the dialog keeps the single entry from this test's search.
        assertEquals(1, lately.getAdapter().getItemCount());
        answerDelete(search, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, lately.getAdapter().getItemCount());
        // Confirming empties the history and shows the deletion toast.
        assertEquals("删除成功", lastToast());
    }

    private <V extends View> V view(Class page, int id) {
        if (main == null) main = startMain();
        return page(main, page).findViewById(id);
    }

    private RecyclerView list(Class page, int id, int count) {
        RecyclerView list = view(page, id);
        // An exact match is needed, so a list that ends with any other count times out after 10 s.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private Activity openSearch() {
        main = null;
        // Clearing main first makes view() start a new MainActivity, whose tap then supplies the
        // intent for SearchActivity.
        tap(view(HomeFragment.class, R.id.tv_search));
        return launch(SearchActivity.class, nextStarted(main));
    }

    private Activity search(String typed) {
        Activity search = openSearch();
        ((EditText) search.findViewById(R.id.ed_search)).setText(typed);
        tap(search.findViewById(R.id.tv_search));
        return search;
    }

    private static void searched(Activity search, String term) {
        RecyclerView lately = search.findViewById(R.id.latelyRecyclerView);
        assertEquals(term, text(item(lately, lately.getAdapter().getItemCount() - 1)));
        // Under this server's answers every search also ends with this toast.
        assertEquals("哦噢,服务器出了点问题...", lastToast());
        assertTrue(search.isFinishing());
    }

    private static void answerDelete(Activity search, int button) {
        tap(search.findViewById(R.id.img_delete));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    // Launches what main started; its web view must load that page.
    private View open(Class<? extends Activity> cls, String page) {
        Activity a = launch(cls, nextStarted(main));
        // Every page is loaded from the same host; the page argument gives the path and query
        // only.
        assertEquals("http://zxtt.jia.com/" + page, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        return a.findViewById(R.id.tv_title);
    }

    private static String text(View v) {
        // Accepts either the TextView itself or a row whose tv_title child holds the text.
        return ((TextView) (v instanceof TextView ? v : v.findViewById(R.id.tv_title))).getText().toString();
    }

    // The path of Glide's request on the banner's image.
    private static String shown(ViewGroup banner) {
        // Reads the private field model of the object in the tag by reflection, so any change to
        // what that tag holds breaks this helper.
        return ReflectionHelpers.getField(banner.getChildAt(0).getTag(), "model");
    }
}
