/*
 * Single shared loader of full-screen video ads. Callers first pass an activity to setActivity and
 * then call loadFullVideoAd. That method builds a request from the stored video slot and the
 * chosen orientation. When the SDK answers, the ad is shown over the activity that made the
 * request. Errors are only logged, with no retry.
 */
package com.velvivan.photo.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Loads full-screen video ads over the activity it was last given.
 */
public class AdManager {

    private static final AdManager instance = new AdManager();

    private Activity activity;

    public static AdManager getInstance() {
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Loads a full-screen video from the video slot and shows it once loaded.
     */
    public void loadFullVideoAd(boolean horizontal) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getVideoCodeId())
                .setOrientation(horizontal ? TTAdConstant.HORIZONTAL : TTAdConstant.VERTICAL)
                .build();
        // Copied into a local, so the answer is shown over the activity that asked even if
        // setActivity is called again before the ad loads.
        final Activity target = activity;
        TTAdManagerHolder.get().createAdNative(target).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // An ad that arrives after the activity started finishing is dropped rather than
                // shown.
                if (!target.isFinishing()) {
                    ad.showFullScreenVideoAd(target);
                }
            }
        });
    }
}
