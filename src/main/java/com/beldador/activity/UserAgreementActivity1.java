/*
 * Shows the privacy policy resource text through AboutActivity's show, titled 隐私政策.
 */
package com.beldador.activity;

import com.beldador.R;

public class UserAgreementActivity1 extends AboutActivity {

    @Override
    protected void initData() {
        show("隐私政策", getText(R.string.privacy_policy));
    }
}
