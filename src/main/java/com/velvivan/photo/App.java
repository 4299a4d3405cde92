/*
 * Stores the running Application in a static field during onCreate, so code without a Context,
 * such as AdConfig's preferences, can still reach one.
 */
package com.velvivan.photo;

import android.app.Application;

/**
 * The application, registered in the manifest. It gives the ad layer, which keeps its settings in
 * SharedPreferences, a Context.
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }
}
