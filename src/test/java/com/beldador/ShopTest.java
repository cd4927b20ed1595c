/*
 * Tests the shop tab (CoduitHomeFragment) and the strategy tab, and the Okhttp helper on its own.
 * The shop page is filled from ContentServer's index sections. Those are the banner, the title
 * strip and the goods in pages of four. The timing tests move the paused looper clock with later()
 * instead of sleeping. opens() ties a tap to the activity it starts and the URL its web view
 * loads.
 */
package com.beldador;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.beldador.api.Okhttp;
import com.beldador.conduit.activity.*;
import com.beldador.conduit.fragment.CoduitHomeFragment;
import com.beldador.renovation.fragment.StrategyFragment;
import com.beldador.webview.LoadUrlWebViewActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

public class ShopTest extends AppTest {
    /**
     * Detail pages are this prefix plus the record id, such as GOODS + 302.
     */
    static final String GOODS = "http://shop.example/apps/goods/detail?id=";

    static RecyclerView list(View v, int count) {
        RecyclerView rv = v.findViewById(R.id.recyclerView);
        // Waits for an exact count, so a list that overshoots fails just as one that stays short.
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String strip(View shop) {
        // Reads whichever child of the TextSwitcher is current, which is the title on screen.
        return text(((TextSwitcher) shop.findViewById(R.id.autoVerticalTextview)).getCurrentView());
    }

    static void later(long ms) {
        // Runs main-looper tasks due within the next ms milliseconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Activity opens(Activity from, View v, Class<? extends Activity> cls, String url) {
        tap(v);
        Intent intent = nextStarted(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        Activity a = launch(cls, intent);
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        return a;
    }

    static View shop(MainActivity main) {
        View shop = page(main, CoduitHomeFragment.class);
        // The shop page counts as ready once the first goods page of four is in.
        list(shop, 4);
        return shop;
    }

    @Test
    public void goodsGridOpensDetail() {
        MainActivity main = startMain();
        View item = item(list(shop(main), 4), 1);
        assertEquals("乳胶漆", text(item.findViewById(R.id.tv_title)));
        opens(main, item, CoduitDetailActivity.class, GOODS + 302);
    }

    @Test
    public void titleStripTurnsAndStops() {
        View shop = shop(startMain());
        assertEquals("地板八折", strip(shop));
        // After 2000 ms the first title is still shown; by 2300 ms it has turned, so the switch
        // comes between the two.
        later(2000);
        assertEquals("地板八折", strip(shop));
        later(300);
        assertEquals("灯具满减", strip(shop));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        shop = shop(c.get());
        // After destroying the second main, its strip must not turn again even after 5 s.
        c.destroy();
        later(5000);
        assertEquals("地板八折", strip(shop));
    }

    @Test
    public void bannerOpensShownEntryWithoutSecond() {
        MainActivity main = startMain();
        View shop = shop(main);
        // After 3 s the banner has turned, so the tap opens the entry then shown, record 303.
        later(3000);
        Activity web = opens(main, shop.findViewById(R.id.banner), LoadUrlWebViewActivity.class, GOODS + 303);
        assertEquals("详情", text(web.findViewById(R.id.tv_title)));
        tap(web.findViewById(R.id.img_back));
        assertTrue(web.isFinishing());
    }

    @Test
    public void rebuiltViewShowsEachEntryOnce() {
        FragmentManager manager = startMain().getSupportFragmentManager();
        Fragment shop = fragment(manager, CoduitHomeFragment.class);
        list(shop.getView(), 4);
        // Detaching and attaching rebuilds the fragment's view, which loads the page's data a
        // second time.
        manager.beginTransaction().detach(shop).commitNow();
        manager.beginTransaction().attach(shop).commitNow();
        list(shop.getView(), 4);
        // Two banner entries, each with its link, and three titles, as on the first load.
        assertEquals(2, ((List<?>) ReflectionHelpers.getField(shop, "localImages")).size());
        assertEquals(2, ((List<?>) ReflectionHelpers.getField(shop, "bannerDetailList")).size());
        assertEquals(3, ((List<?>) ReflectionHelpers.getField(shop, "autoTextList")).size());
    }

    @Test
    public void moreGoodsPagesAndOpensDetail() {
        MainActivity main = startMain();
        tap(shop(main).findViewById(R.id.tv_more));
        Activity more = launch(MoreGoodsListActivity.class, nextStarted(main));
        View root = more.findViewById(R.id.smartRefreshLayout);
        list(root, 4);
        // One upward drag loads the next page, taking the list from four to six items.
        dragUp(root);
        View item = item(list(root, 6), 5);
        assertEquals("沙发", text(item.findViewById(R.id.tv_title)));
        opens(more, item, CoduitDetailActivity.class, GOODS + 306);
    }

    @Test
    public void serverDownLeavesShopEmpty() throws InterruptedException {
        serverDown();
        View shop = page(startMain(), CoduitHomeFragment.class);
        // Real time for the failing request to end on OkHttp's thread; the idle then runs its
        // callback.
        Thread.sleep(500);
        idle();
        list(shop, 0);
        // With no data the strip has no titles and shows empty text.
        assertEquals("", strip(shop));
    }

    @Test
    public void strategyListElseToast() {
        // The first of three strategy rows must show title, author and view count from the server.
        View first = item(list(page(startMain(), StrategyFragment.class), 3), 0);
        assertEquals("瓷砖怎么选", text(first.findViewById(R.id.tv_title)));
        assertEquals("装修课堂", text(first.findViewById(R.id.tv_auther)));
        assertEquals("1200人观看过", text(first.findViewById(R.id.tv_views)));
        // Only /strategy/list fails, so the toast is this tab's.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(ch -> {
            if (ch.request().url().encodedPath().equals("/strategy/list")) throw new IOException();
            return ch.proceed(ch.request());
        }).build());
        startMain();
        waitFor(() -> "请求失败,请稍候再试".equals(lastToast()));
    }

    @Test
    public void okhttpSendsParamsAndReportsErrors() {
        // A one-element array lets the anonymous callback hand its result back to the test.
        String[] got = new String[1];
        Okhttp.Objectcallback callback = new Okhttp.Objectcallback() {
            public void onSuccess(String response) { got[0] = response; }
            public void onFailure(int errorCode, String msg) { got[0] = "" + errorCode; }
        };
        // Record 301 returns its HTML; id 999 matches no record, so ContentServer answers 404 with
        // an empty body and onFailure reports that code.
        for (String[] idAndAnswer : new String[][]{{"301", "<h1>地板</h1>"}, {"999", "404"}}) {
            got[0] = null;
            Okhttp.get("http://shop.example/apps/goods/detail", Collections.singletonMap("id", idAndAnswer[0]), callback);
            waitFor(() -> got[0] != null);
            assertTrue(got[0].startsWith(idAndAnswer[1]));
        }
    }
}
