/*
 * Shows the about screen with a title, a back button and the app version.
 */
package com.velvivan.photo.activty;

import android.widget.TextView;

import butterknife.BindView;

import com.velvivan.photo.BuildConfig;
import com.velvivan.photo.base.BaseActivity;
import com.velvivan.photo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        // The left button closes this screen.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> finish());
        // With VERSION_NAME "1.1", the label reads "V1.1".
        version.setText("V" + BuildConfig.VERSION_NAME);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.about_ui;
    }
}
