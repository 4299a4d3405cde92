/*
 * Stand-in for the ad SDK (an ad service, not rebuilt here): only the members this app calls.
 * Start-up succeeds and every ad load answers "no ad" through its listener.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {

    void showFullScreenVideoAd(Activity activity);
}
