// Stand-in for the ad SDK's start call (the ad service is not rebuilt here): it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
