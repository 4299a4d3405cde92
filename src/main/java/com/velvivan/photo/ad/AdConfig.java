/*
 * Static ad settings. The slot ids and the ad app id are strings in the private "ad_config"
 * preferences file, accessed through get and set. adDisable and vacation are plain statics that
 * only last for the process. Unset slots read as an empty string. Writes use apply, so the next
 * read sees the new value at once while the disk write is queued.
 */
package com.velvivan.photo.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvivan.photo.App;

/**
 * The ad settings. The app id and slot ids from the config server are kept in SharedPreferences,
 * so a later launch can query by the stored app id; the switches hold for this run.
 */
public class AdConfig {

    /**
     * When true, no ad requests are made. Tests set it directly and expect the launch screen to
     * set it from the config answer.
     */
    public static boolean adDisable;

    /**
     * Ad mode for this run. MainActivityTest shows that 2 adds a video request ahead of the two
     * banners, while 0 requests only the banners.
     */
    public static int vacation;

    /**
     * The Umeng app key: not known to this build, so left empty.
     */
    public static String UmengId = "";

    /**
     * Needs App.onCreate to have run. The preferences are fetched again on every call, and
     * TTAdManagerHolder keeps its switch in the same file.
     */
    static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return prefs().getString(key, "");
    }

    private static void set(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getAdAppId() {
        // Unlike the slot ids, an unset app id reads as "1" rather than empty.
        return prefs().getString("appId", "1");
    }

    public static void setAdAppId(String appId) {
        set("appId", appId);
    }

    public static String getSplashCodeId() {
        return get("splash");
    }

    public static void setSplashCodeId(String codeId) {
        set("splash", codeId);
    }

    public static String getVideoCodeId() {
        return get("video");
    }

    public static void setVideoCodeId(String codeId) {
        set("video", codeId);
    }

    public static void setDialogCodeId(String codeId) {
        set("dialog", codeId);
    }

    public static String getBannerCodeId() {
        return get("banner");
    }

    public static void setBannerCodeId(String codeId) {
        set("banner", codeId);
    }

    public static String getBannerCodeId_600x150() {
        return get("banner600x150");
    }

    public static void setBannerCodeId_600x150(String codeId) {
        set("banner600x150", codeId);
    }
}
