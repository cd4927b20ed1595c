/*
 * Sets up every app test: one ContentServer is started on first use and kept in a static field for
 * the rest of the JVM, and OkHttpUtils is pointed at it before each test. Robolectric keeps the
 * main looper paused, so nothing posted there runs until a helper idles it. Each helper that acts
 * (launch, tap, dragUp) ends by idling. waitFor also lets OkHttp's background threads finish and
 * deliver their results. The view helpers find fragments at any depth of nesting and force
 * RecyclerView rows into existence, so subclasses can assert on what the screen shows.
 */
package com.beldador;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.ContentServer;

/** Base of the app's tests: every request goes to the stand-in content server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so the server and its port are shared by every test class in the run; nothing here
     * stops it.
     */
    private static ContentServer server;

    @Before
    public void routeToServer() {
        if (server == null) {
            server = ContentServer.start();
        }
        // Runs before every test and replaces the client, which undoes a serverDown() left by the
        // previous test; subclasses also call it mid-test to bring the server back.
        OkHttpUtils.initClient(server.client());
    }

    protected static void serverDown() {
        OkHttpUtils.initClient(ContentServer.routedTo(1));
    }

    protected static void idle() {
        // Runs every main-looper task that is due at the current looper time; delayed tasks stay
        // queued until the clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles before the first check and after every 20 ms real sleep, because network answers
     * arrive from OkHttp threads and only become visible once their posted callbacks run; fail
     * throws, which ends the loop after about 10 s.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        for (idle(); !condition.getAsBoolean(); idle()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within 10 s");
            }
            SystemClock.sleep(20);
        }
    }

    protected static MainActivity startMain() {
        return launch(MainActivity.class, new Intent());
    }

    protected static <A extends Activity> A launch(Class<A> activityClass, Intent intent) {
        // setup() drives the activity through create, start and resume and makes it visible; the
        // idle then runs whatever those steps posted, such as the first requests' callbacks that
        // are already queued.
        A activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    protected static Intent nextStarted(Activity activity) {
        // Removes the intent from Robolectric's queue of started activities, so a second call
        // gives the next one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The view of the page that shows a fragment of that class. */
    protected static View page(MainActivity main, Class<? extends Fragment> fragmentClass) {
        Fragment fragment = fragment(main.getSupportFragmentManager(), fragmentClass);
        if (fragment == null) {
            throw new AssertionError(fragmentClass.getSimpleName() + " is not shown");
        }
        return fragment.getView();
    }

    /** The fragment of that class, looked for among the pages and the pages' own pages. */
    protected static Fragment fragment(FragmentManager manager, Class<? extends Fragment> fragmentClass) {
        for (Fragment fragment : manager.getFragments()) {
            // Depth-first: a fragment's child fragments are searched before its later siblings, so
            // the first match in that order wins.
            Fragment found = fragmentClass.isInstance(fragment) ? fragment : fragment(fragment.getChildFragmentManager(), fragmentClass);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The item view at that position, laid out first where the list has not laid it out yet. */
    protected static View item(RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            recyclerView.scrollToPosition(position);
            // A row is bound only after a layout pass, so a width of exactly 1080 px and a height
            // of at most 1920 px are given to create the holder for the scrolled-to position.
            recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            recyclerView.layout(0, 0, 1080, recyclerView.getMeasuredHeight());
            holder = recyclerView.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    protected static void dragUp(View view) {
        long t = SystemClock.uptimeMillis();
        // Down at y=600, move to y=300 after 50 ms and up after 100 ms makes a 300 px upward drag,
        // enough to trigger the refresh layout's load-more.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
