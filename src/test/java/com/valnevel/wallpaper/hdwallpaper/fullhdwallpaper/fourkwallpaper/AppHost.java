/*
 * Gives the tests a home screen started with HomeActivity's permissions granted beforehand, so it
 * makes no request, and a wait that idles the main looper until a condition holds.
 */
package com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.Activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The host's part in the tests.
 */
public final class AppHost {

    /** Launches the home screen with its permissions already granted. */
    public static HomeActivity home() {
        // A spare HomeActivity is constructed only to read its permissions array; granting before
        // the real activity is built is what stops it from asking.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(new HomeActivity().permissions);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Idles the main looper while Glide's and the stand-ins' threads work, until done holds. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give about the 10 s named in the failure; the condition is
        // tested right after each idle, so one already met returns without sleeping.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("did not settle in 10 s");
    }
}
