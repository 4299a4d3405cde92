/*
 * Stand-in for the ad SDK (an ad service, not rebuilt here): only the members this app calls.
 * Start-up succeeds and every ad load answers "no ad" through its listener.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static final TTAdManager manager = new TTAdManager();
    private static boolean initSuccess;
    private static TTAdConfig config;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Start-up here always calls success synchronously, unlike the SDK, whose initialisation can
     * report fail.
     */
    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        initSuccess = true;
        callback.success();
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }
}
