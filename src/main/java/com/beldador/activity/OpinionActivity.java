/*
 * Reuses the form layout for feedback: the register button is hidden and the submit button
 * relabelled. Submitting checks only that the trimmed text is non-empty, then thanks the user and
 * closes; blank input keeps the screen open with a hint.
 */
package com.beldador.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beldador.R;
import com.beldador.base.BaseActivity;
import com.beldador.utils.ToastUtils;

public class OpinionActivity extends BaseActivity {

    @Override
    protected int setContentView() {
        return R.layout.activity_form;
    }

    @Override
    protected void initView() {
        EditText et = findViewById(R.id.et_input);
        et.setHint("请输入您的意见");
        findViewById(R.id.btn_register).setVisibility(View.GONE);
        Button submit = findViewById(R.id.btn_submit);
        submit.setText("提交");
        submit.setOnClickListener(v -> {
            if (et.getText().toString().trim().isEmpty()) {
                ToastUtils.show(this, "请输入您的意见");
            } else {
                ToastUtils.show(this, "感谢您的反馈");
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
