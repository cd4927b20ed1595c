/*
 * Wraps a Dialog for chaining, as in new BaseDialog(context).builder(view).show(); builder must
 * come before show so the view is set, and hideDialog dismisses it.
 */
package com.beldador.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog that shows the given view and closes only through the view's own controls.
 */
public class BaseDialog {
    private Dialog mDialog;

    public BaseDialog(Context context) {
        mDialog = new Dialog(context);
        // Back presses and touches outside do not close it.
        mDialog.setCancelable(false);
    }

    public BaseDialog builder(View view) {
        mDialog.setContentView(view);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void hideDialog() {
        mDialog.dismiss();
    }
}
