/*
 * Stand-in for the ad SDK (an ad service, not rebuilt here): only the members this app calls.
 * Start-up succeeds and every ad load answers "no ad" through its listener.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    String appId;
    String appName;
    boolean personalRecommend;

    public static final class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder personalRecommend(boolean personalRecommend) {
            config.personalRecommend = personalRecommend;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
