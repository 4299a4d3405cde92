/*
 * Holds the config answer as read-only data, with no setters, and msg has no getter at all.
 * LauncherActivityTest sends closeAd values of 1, 0 and -1 with vacation 5.
 */
package com.velvivan.photo.entity;

import java.util.Map;

/**
 * Answer of api/queryConfigByKey: code is the status, obj the slot ids and switches by name,
 * closeAd 1 turns ads off (-1 leaves it to obj), vacation chooses the ad mode.
 */
public class AdConfigModel {

    private int code;
    private String msg;
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
