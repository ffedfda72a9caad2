// Stand-in for the ad SDK's ad request (the ad service is not rebuilt here).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /** Adds a test device id. */
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
