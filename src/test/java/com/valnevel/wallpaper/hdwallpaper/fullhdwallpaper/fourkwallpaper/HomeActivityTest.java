/*
 * Drives HomeActivity under Robolectric through its tab bar, the rate and privacy panel, the rate
 * and privacy actions and the double back press. Fragments are read from the container and icons
 * by the drawable resource ids they were created from, through the helpers icon() and shown().
 * Most tests start from AppHost.home() so permissions are already granted; the first builds the
 * activity directly so that it has something to request.
 */
package com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.Activity.HomeActivity;
import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.Activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import fragment.FourKFragment;
import fragment.LiveFragment;
import fragment.SettingFragment;
import fragment.ThreeDFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Compares images by the resource id their drawable was inflated from, read through
     * Robolectric's shadow, rather than by pixels.
     */
    private static int icon(HomeActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The fragment now in R.id.container, which each tab click replaces.
     */
    private static Fragment shown(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void startShowsThreeDTabAndAsksForMissingPermissions() {
        // Built without granting anything first, so the activity must request its permissions.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(shown(activity) instanceof ThreeDFragment);
        assertEquals(R.drawable.ic_3d_select, icon(activity, R.id.ivThreeD));
        assertEquals(activity.permissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Once AppHost.home() has granted them, a new activity makes no request, showing the
        // request depends on permissions being missing.
        assertNull(shadowOf(AppHost.home()).getLastRequestedPermission());
    }

    @Test
    public void eachTabSelectsOnlyItsIconAndShowsItsFragment() {
        HomeActivity activity = AppHost.home();
        int[] tabs = {R.id.ivThreeD, R.id.ivLive, R.id.ivFourK, R.id.ivSetting};
        int[] selected = {R.drawable.ic_3d_select, R.drawable.ic_live_select, R.drawable.ic_4k_select, R.drawable.ic_select_setting};
        int[] unselected = {R.drawable.ic_3d_unselect, R.drawable.ic_live_unselect, R.drawable.ic_4k_unselect, R.drawable.ic_unselect_setting};
        Class<?>[] fragments = {ThreeDFragment.class, LiveFragment.class, FourKFragment.class, SettingFragment.class};
        // Visits Live, 4K, Setting and then back to 3D, so every tab, including the one selected
        // at start, is checked both when selected and when deselected.
        for (int t : new int[] {1, 2, 3, 0}) {
            activity.findViewById(tabs[t]).performClick();
            // Fragment transactions run later on the main thread, so the looper must idle before
            // the container holds the new fragment.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[t], shown(activity).getClass());
            for (int i = 0; i < tabs.length; i++) {
                // Exactly one tab shows its selected drawable; all the others show their
                // unselected one.
                assertEquals(i == t ? selected[i] : unselected[i], icon(activity, tabs[i]));
            }
        }
        // A second tap on the tab already shown; its fragment's view is a single TextView holding
        // the title.
        activity.findViewById(R.id.ivSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Setting", ((TextView) shown(activity).getView()).getText().toString());
    }

    @Test
    public void wallpaperIconTogglesRatePrivacyPanel() {
        HomeActivity activity = AppHost.home();
        View panel = activity.findViewById(R.id.llMorePrivacy);
        assertEquals(View.GONE, panel.getVisibility());
        // Each tap flips the panel between GONE and VISIBLE, so two taps bring it back to where it
        // started.
        activity.findViewById(R.id.ivWallpaper).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.findViewById(R.id.ivWallpaper).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void rateOpensMarketOnlyWithNetworkAndApp() {
        HomeActivity activity = AppHost.home();
        // In Robolectric's default network state the connectivity check passes, so the first tap
        // starts the market intent for this package.
        activity.findViewById(R.id.ivRate).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), market.getData().toString());

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network that exists but is disconnected counts as no internet, as does a null active
        // network below; both only toast.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        activity.findViewById(R.id.ivRate).performClick();
        assertEquals("No Internet.", ShadowToast.getTextOfLatestToast());
        shadowOf(manager).setActiveNetworkInfo(null);
        // Cleared so the next assertion sees a fresh toast and not the one from the tap above.
        ShadowToast.reset();
        activity.findViewById(R.id.ivRate).performClick();
        assertEquals("No Internet.", ShadowToast.getTextOfLatestToast());
        // The earlier market intent was already consumed, so null proves the two offline taps
        // started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With activity checking on, Robolectric refuses an intent that no registered activity
        // resolves, so the market start fails and the app shows its fallback toast instead.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.ivRate).performClick();
        assertEquals("You don't have Google Play installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOpensWebActivity() {
        HomeActivity activity = AppHost.home();
        activity.findViewById(R.id.ivPrivacy).performClick();
        // Privacy starts WebActivity through an explicit component.
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        HomeActivity activity = AppHost.home();
        // A first press only toasts and leaves the activity running.
        activity.onBackPressed();
        assertEquals("Please Click BACK Again To Exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Moving the clock past 2000 ms expires the first press, so the next one counts as a new
        // first press; only the press right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
