/*
 * Vertical text ticker built on a TextSwitcher's two TextViews. The text list and both times must
 * be set before startAutoScroll, and setAnimTime also builds the slides. One Runnable fills the
 * hidden child, switches, and reschedules itself until stopAutoScroll removes it.
 */
package com.beldador.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;

/** Shows each text in turn: still mStillTime ms, then sliding over mAnimTime ms. */
public class AutoVerticalTextview extends TextSwitcher {
    private ArrayList<String> mTextList;
    /**
     * Starts at -1 so the first step shows index 0; the click listener reports it as it stands.
     */
    private int mIndex = -1;
    private long mStillTime;
    private long mAnimTime;
    /**
     * Bound to the looper of the thread that builds the view.
     */
    private Handler mHandler = new Handler();

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AutoVerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> new TextView(context));
    }

    public void setTextList(ArrayList<String> textList) { mTextList = textList; }

    public void setTextStillTime(long time) { mStillTime = time; }

    public void setAnimTime(long time) {
        mAnimTime = time;
        setInAnimation(slide(1));
        setOutAnimation(slide(0));
    }

    // Up by its own height, from fromY heights below.
    private Animation slide(float fromY) {
        int self = Animation.RELATIVE_TO_SELF;
        // With fromY 1 the view moves from one height below to its place, sliding in; with 0 it
        // moves from its place to one height above, sliding out.
        Animation animation = new TranslateAnimation(self, 0, self, 0, self, fromY, self, fromY - 1);
        animation.setDuration(mAnimTime);
        return animation;
    }

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with three texts the index runs 0, 1, 2, 0; the list must not be
            // empty.
            mIndex = (mIndex + 1) % mTextList.size();
            // The hidden child takes the next text, then slides in.
            ((TextView) getChildAt(1 - getDisplayedChild())).setText(mTextList.get(mIndex));
            showNext();
            // The next step comes after the slide plus the pause, e.g. 500 + 3000 = 3500 ms.
            mHandler.postDelayed(this, mAnimTime + mStillTime);
        }
    };

    public void startAutoScroll() {
        // Removing first keeps a second start from running two loops at double speed.
        mHandler.removeCallbacks(mNext);
        mHandler.post(mNext);
    }

    public void stopAutoScroll() {
        mHandler.removeCallbacks(mNext);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnClickListener(v -> listener.onItemClick(mIndex));
    }
}
