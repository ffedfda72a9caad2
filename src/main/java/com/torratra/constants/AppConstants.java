/*
 * Holds static store links and a share message that embeds them; shareText is built once at class
 * initialization from the two URL fields, so reassigning those fields later leaves it unchanged.
 */
package com.torratra.constants;

public class AppConstants {
    public static String playStoreUrl = "http://links.example/android-app";
    public static String appStoreUrl = "http://links.example/ios-app";
    public static String shareText = "Download app for preparation of RTO learning" +
     		" licence exam in \n\n" +
            " \u00bb English,\n" +
            " \u00bb Hindi,\n" +
            " \u00bb Marathi,\n" +
            " \u00bb Gujarati language \n\n" +
            "from Play Store:\n" +
            playStoreUrl +
            "\n\n" +
            "App Store:\n" +appStoreUrl;
}
