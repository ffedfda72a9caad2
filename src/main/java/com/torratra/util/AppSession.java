package com.torratra.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torratra.AppController;

/**
 * The chosen state and language ids, kept in the app's SharedPreferences so that they survive a
 * restart. A language id of 0 means that none has been chosen yet.
 */
public class AppSession {
    private static final AppSession instance = new AppSession();

    public static AppSession getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return AppController.getInstance().getSharedPreferences("app_session", Context.MODE_PRIVATE);
    }

    public int getLanguageId() {
        return preferences().getInt("languageId", 0);
    }

    public void setLanguageId(int languageId) {
        preferences().edit().putInt("languageId", languageId).apply();
    }

    public int getStateId() {
        return preferences().getInt("stateId", 0);
    }

    public void setStateId(int stateId) {
        preferences().edit().putInt("stateId", stateId).apply();
    }
}
