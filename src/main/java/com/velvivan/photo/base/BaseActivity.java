/*
 * Base activity. onCreate sets the layout, binds ButterKnife views and then calls init, so
 * subclasses can use their bound fields inside init. It also keeps at most one loading dialog and
 * shows short-lived error tips.
 */
package com.velvivan.photo.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Sets the layout from getContentViewId, binds its views, then calls init.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getContentViewId());
        // Binding must come after setContentView, because the views are looked up in the layout
        // just set.
        ButterKnife.bind(this);
        init();
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    public void showLoading(String message) {
        // Any earlier dialog is closed first, so repeated calls never leave an untracked loading
        // dialog on screen.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Shows the message with a fail icon for a moment; the view times its closing.
     */
    public void showErrorTip(View view, String message) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(message)
                .create();
        dialog.show();
        // The dismiss is posted on the given view and runs about 1.5 s later on the main thread.
        // These tip dialogs are not tracked the way loadingDialog is.
        view.postDelayed(dialog::dismiss, 1500);
    }
}
