package com.torratra.helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Screen setup shared by the app's screens.
 */
public class ActivityHelper {

    public static void setup(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
