/*
 * The url ends with the "id" extra; the title comes from LoadUrlWebViewActivity's default reading
 * of the "title" extra.
 */
package com.beldador.renovation.activity;

import com.beldador.webview.LoadUrlWebViewActivity;

// Extras "title", "id": the column's page, titled by "title".
public class ColumnActivity extends LoadUrlWebViewActivity {

    @Override
    protected String getUrl() {
        return "http://zxtt.jia.com/forum/community/detail?id=" + getIntent().getStringExtra("id");
    }
}
