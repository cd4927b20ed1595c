/*
 * Shows the user agreement resource text through AboutActivity's show, titled 用户协议.
 */
package com.beldador.activity;

import com.beldador.R;

public class UserAgreementActivity extends AboutActivity {

    @Override
    protected void initData() {
        show("用户协议", getText(R.string.user_agreement));
    }
}
