/*
 * Fixes the creation order so views exist before subclasses look them up: the layout from
 * setContentView() is set right after super.onCreate, and initData can use fields set in initView.
 */
package com.beldador.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

/**
 * Base for the app's screens. Subclasses supply the layout, then initView and initData run once,
 * in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentView());
        initView();
        initData();
    }

    @LayoutRes
    protected abstract int setContentView();

    protected abstract void initView();

    protected abstract void initData();
}
