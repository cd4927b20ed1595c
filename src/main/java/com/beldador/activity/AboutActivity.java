/*
 * Displays a title and a body in the shared text layout, with a back icon that finishes the
 * screen; by default the body is the app name followed by the installed version name.
 */
package com.beldador.activity;

import android.widget.TextView;

import com.beldador.R;
import com.beldador.base.BaseActivity;

/** The agreement screens reuse it with their own title and text. */
public class AboutActivity extends BaseActivity {

    @Override
    protected int setContentView() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        String version = "";
        try {
            // If the lookup throws, version stays empty and only the 版本 label follows the app
            // name.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        show("关于我们", getString(R.string.app_name) + "\n版本 " + version);
    }

    protected void show(String title, CharSequence text) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_text)).setText(text);
    }
}
