/*
 * Settings screen whose clickable views all route through viewClick, which picks an action by view
 * id. It opens the user agreement or privacy policy through PrivacyActivity.showRule with
 * different mode constants, starts the feedback screen, or flips the personalized-recommendation
 * flag held by TTAdManagerHolder. init and viewClick both read that same stored flag, so the icon
 * drawn on entry always matches the last toggle. Clicks arrive only after the generated binding
 * class has wired listeners and filled the bound fields.
 */
package com.velvivan.photo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvivan.photo.R;
import com.velvivan.photo.activty.FeedbackActivity;
import com.velvivan.photo.activty.PrivacyActivity;
import com.velvivan.photo.ad.TTAdManagerHolder;
import com.velvivan.photo.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    /**
     * These ids must match the ones the binding class registers listeners on; an id listed here
     * but not wired there never reaches this method.
     */
    @OnClick({R.id.policy, R.id.feedback, R.id.qib_user_notice, R.id.layoutPrivacy})
    public void viewClick(View view) {

        switch (view.getId()) {

//            用户协议
            case R.id.policy:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
                break;

//            意见反馈
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;

//            隐私政策
            case R.id.layoutPrivacy:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
                break;

//            开关通知
            case R.id.qib_user_notice:
                // Reads the stored state and writes its opposite, changing icon and flag together.
                // For example, stored true gives the close icon and stores false.
                if (TTAdManagerHolder.getNoticeState()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    TTAdManagerHolder.updateNotice(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    TTAdManagerHolder.updateNotice(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void init() {

        topBar.setTitle("我的");

        // Starts the icon from the stored flag so a toggle made in an earlier visit still shows on
        // re-entry.
        if (TTAdManagerHolder.getNoticeState()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }

        // The toggle is shown only when the channel string is exactly "vivo"; any other channel
        // gets GONE, so it takes no space and cannot be clicked.
        if ("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else
            qib_user_notice.setVisibility(View.GONE);
    }
}
