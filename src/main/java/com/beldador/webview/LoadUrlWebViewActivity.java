/*
 * The title is set in initView and the page loads in initData, both through the overridable
 * getters, which BaseActivity calls after the layout is set.
 */
package com.beldador.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.beldador.R;
import com.beldador.base.BaseActivity;

/**
 * Shows a web page under a title bar with a back icon. The url and title come from the extras
 * "url" and "title"; detail screens override getUrl and getTitleText instead.
 */
public class LoadUrlWebViewActivity extends BaseActivity {

    @Override
    protected int setContentView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.webView);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getUrl());
    }

    protected String getUrl() {
        // Returns null when the extra is missing; subclasses build their url from their own extras
        // instead.
        return getIntent().getStringExtra("url");
    }

    protected String getTitleText() {
        // CaseDetailActivity and ColumnActivity keep this, so they show whatever "title" extra
        // they receive.
        return getIntent().getStringExtra("title");
    }
}
