/*
 * Stand-in for the ad SDK (an ad service, not rebuilt here): only the members this app calls.
 * Start-up succeeds and every ad load answers "no ad" through its listener.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int HORIZONTAL = 1;
    int VERTICAL = 2;
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
