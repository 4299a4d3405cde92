/*
 * Thin wrapper around the ad SDK. init starts the SDK with a config built from stored settings,
 * and get returns its manager for ad requests. updateNotice stores the recommendation switch and
 * pushes a freshly built config. Both paths read preferences and the app name through App, so App
 * must already be created.
 */
package com.velvivan.photo.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velvivan.photo.App;
import com.velvivan.photo.R;

/**
 * Starts the ad SDK with the stored app id, and keeps the personalised-recommendation switch
 * (on until the user turns it off), which the SDK is given at start and on every change.
 */
public class TTAdManagerHolder {

    /**
     * Key of the switch in the same preferences file as AdConfig's slot ids.
     */
    private static final String NOTICE = "notice";

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getInstance(), buildConfig(), callback);
    }

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .appName(App.getInstance().getString(R.string.app_name))
                .personalRecommend(getNoticeState())
                .build();
    }

    public static boolean getNoticeState() {
        return AdConfig.prefs().getBoolean(NOTICE, true);
    }

    public static void updateNotice(boolean open) {
        AdConfig.prefs().edit().putBoolean(NOTICE, open).apply();
        // The whole config is rebuilt, so the app id stored at this moment is sent along with the
        // new switch.
        TTAdSdk.updateAdConfig(buildConfig());
    }
}
