// Stand-in for the ad SDK's start call (the ad service is not rebuilt here): it does nothing.
package c.c.a;

import android.content.Context;

public class v {

    public static void e(Context context, String appId) {
    }
}
