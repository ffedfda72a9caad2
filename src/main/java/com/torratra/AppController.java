/*
 * Keeps the running Application in a static field so code without a Context can reach it through
 * getInstance, which returns null until onCreate has run.
 */
package com.torratra;

import android.app.Application;

public class AppController extends Application {
    static AppController instance;
    public static AppController getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;
    }
}
