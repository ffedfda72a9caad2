// Stand-in for the ad SDK's banner size (the ad service is not rebuilt here).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /** The adaptive banner size for a width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
