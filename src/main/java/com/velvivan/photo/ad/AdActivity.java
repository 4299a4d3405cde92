/*
 * Base for screens that show ads. It holds timing statics shared across screens and a helper that
 * fills two containers with express banners from the ad SDK. Banner sizes are computed from the
 * screen width in dp. Each container is cleared when its load fails and replaced only when an ad
 * actually arrives.
 */
package com.velvivan.photo.ad;

import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.velvivan.photo.base.BaseActivity;

import java.util.List;

/**
 * A screen that shows ads. The statics are reset by LauncherActivity on each launch.
 */
public abstract class AdActivity extends BaseActivity {

    public static long lastWatchVideo;
    public static long lastShowDialog;
    public static boolean onlyOneVideo = true;
    /**
     * Milliseconds, from the config's "baidu" minutes.
     */
    public static int AdDelay;

    /**
     * Loads the banner into the first container and the 600x150 banner into the second, each as
     * wide as the screen.
     */
    protected void showSecondPageAd_TwoBanner(ViewGroup bannerView, ViewGroup bannerView2) {
        // The width is in dp, as the ad slot expects. On a 360 dp screen the heights come to
        // 360*90/600 = 54 and 360*150/600 = 90.
        float width = UIUtils.getScreenWidthDp(this);
        loadBanner(AdConfig.getBannerCodeId(), bannerView, width, width * 90 / 600);
        loadBanner(AdConfig.getBannerCodeId_600x150(), bannerView2, width, width * 150 / 600);
    }

    private void loadBanner(String codeId, ViewGroup container, float width, float height) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(width, height).build();
        TTAdManagerHolder.get().createAdNative(this).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The message is logged under this tag, and the tests collect this tag's messages
                // to see which slots were requested.
                Log.d("广告TAG", message);
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty answer leaves whatever the container already shows.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
                ads.get(0).render();
            }
        });
    }
}
