/*
 * Only the url is overridden here, so the title bar still shows the "title" extra read by
 * LoadUrlWebViewActivity.
 */
package com.beldador.renovation.activity;

import com.beldador.webview.LoadUrlWebViewActivity;

// Extra "id": the case's detail page.
public class CaseDetailActivity extends LoadUrlWebViewActivity {

    @Override
    protected String getUrl() {
        return "http://zxtt.jia.com/design-case/detail?id=" + getIntent().getStringExtra("id");
    }
}
