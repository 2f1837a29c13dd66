/*
 * Keeps one screen in a static field so that handleBackPress can finish it and then clear the
 * field, which makes any later press do nothing until a screen registers again.
 */
package com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.Activity;

import android.app.Activity;

/**
 * Back on the privacy screen: WebActivity registers itself when it is created, and a back press
 * closes it, so the user returns to the home screen.
 */
public class BackPressHandler {
    public static Activity privacyScreen;

    public static void handleBackPress() {
        if (privacyScreen != null) {
            privacyScreen.finish();
            privacyScreen = null;
        }
    }
}
