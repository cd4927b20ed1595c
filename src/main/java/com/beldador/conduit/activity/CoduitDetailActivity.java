/*
 * Web screen for one goods item: the url ends with the "id" extra, and the title is always 商品详情.
 */
package com.beldador.conduit.activity;

import com.beldador.webview.LoadUrlWebViewActivity;

public class CoduitDetailActivity extends LoadUrlWebViewActivity {

    @Override
    protected String getUrl() {
        return "http://shop.example/apps/goods/detail?id=" + getIntent().getStringExtra("id");
    }

    @Override
    protected String getTitleText() {
        return "商品详情";
    }
}
