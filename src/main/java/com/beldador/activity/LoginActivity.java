/*
 * Registers or logs in by phone number from one input field, with each number's state kept in
 * preferences; login succeeds only for a number registered earlier, then records the session and
 * opens the main screen.
 */
package com.beldador.activity;

import android.content.Intent;
import android.widget.EditText;

import com.beldador.MainActivity;
import com.beldador.R;
import com.beldador.base.BaseActivity;
import com.beldador.utils.SharedPreferencesHelper;
import com.beldador.utils.ToastUtils;

/** A phone is registered while true is stored under the phone itself as key. */
public class LoginActivity extends BaseActivity {

    @Override
    protected int setContentView() {
        return R.layout.activity_form;
    }

    @Override
    protected void initView() {
        EditText et = findViewById(R.id.et_input);
        findViewById(R.id.btn_register).setOnClickListener(v -> submit(et, true));
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit(et, false));
    }

    /**
     * The input is trimmed first, so "  abc " counts as "abc" and blank input only shows a hint;
     * registering a number again just rewrites true.
     */
    private void submit(EditText et, boolean register) {
        String phone = et.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtils.show(this, "请输入手机号");
        } else if (register) {
            SharedPreferencesHelper.put(this, phone, true);
            ToastUtils.show(this, "注册成功");
        } else if (!(boolean) SharedPreferencesHelper.get(this, phone, false)) {
            ToastUtils.show(this, "该手机号未注册");
        } else {
            SharedPreferencesHelper.put(this, "isLogin", true);
            SharedPreferencesHelper.put(this, "userPhone", phone);
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes this form, so back from the main screen does not return to it.
            finish();
        }
    }

    @Override
    protected void initData() {
    }
}
