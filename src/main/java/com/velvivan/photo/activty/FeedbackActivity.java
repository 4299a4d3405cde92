/*
 * Feedback screen with a top bar that has a back button, a text field and a submit button, all
 * bound through BaseActivity. Submitting only checks that the trimmed text is not empty. The text
 * itself is never sent or stored. A filled form only shows a thank-you toast and closes the
 * screen.
 */
package com.velvivan.photo.activty;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvivan.photo.R;
import com.velvivan.photo.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Takes the user's feedback. There is no feedback endpoint, so a filled-in form is thanked and the
 * screen closes.
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.content)
    EditText content;

    @Override
    protected int getContentViewId() {
        return R.layout.feedback_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("意见反馈");
        // The back image finishes the activity. R.id.topbar_right_btn only serves as the view id
        // given to the added button.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> finish());
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Trimming first means a field holding only spaces counts as empty, so the screen stays
        // open and shows the prompt.
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "感谢您的反馈！", Toast.LENGTH_SHORT).show();
        finish();
    }
}
