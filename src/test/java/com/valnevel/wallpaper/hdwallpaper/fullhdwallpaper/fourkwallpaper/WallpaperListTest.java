/*
 * Tests the first tab's grid on the home screen against WallpaperHost and LoadableAd: the item
 * count with its ad cell, lock icons driven by preferences, the three outcomes of the unlock
 * dialog, and AdInsertingAdapter's position arithmetic checked with a wrapped adapter whose view
 * types are its positions. Each test starts the host and a fresh home screen. The helpers read
 * cells by adapter position and so need that position bound on screen.
 */
package com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.ads.AdInsertingAdapter;

import com.facebook.ads.LoadableAd;
import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.Activity.HomeActivity;
import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.Activity.SetWallpaperActivity;

import helper.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.WallpaperHost;

@RunWith(RobolectricTestRunner.class)
public class WallpaperListTest {
    private HomeActivity activity;
    private RecyclerView list;

    @Before
    public void startHome() throws Exception {
        WallpaperHost.start();
        activity = AppHost.home();
        list = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /**
     * Sets loads back to succeeding, so a failure set by one test does not leak into the next.
     */
    @After
    public void letAdsLoad() {
        LoadableAd.failLoads(null);
    }

    /**
     * Works only for a position with a bound holder; one off screen gives null and this throws,
     * hence the scroll and settle before using position 10.
     */
    private View item(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Tells ic_lock from ic_unlock by the resource id of the cell's lock drawable.
     */
    private int lockIcon(int position) {
        return shadowOf(((ImageView) item(position).findViewById(R.id.ivLock)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the preference the app writes on unlock, keyed by the wallpaper's name, with a missing
     * key counting as locked.
     */
    private boolean unlocked(String name) {
        return new PrefsHelper(activity).preferences.getBoolean(name, false);
    }

    /**
     * Position 1 is 3d_02, locked in every test that calls this, so the tap must open the unlock
     * dialog.
     */
    private Dialog tapLocked() {
        item(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Consumes the next started activity, requires it to be the preview screen and returns the
     * path extra it carries.
     */
    private String startedPath() {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetWallpaperActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("path");
    }

    @Test
    public void gridShowsThumbnailsLockIconsAndAnAdAfterTenWallpapers() throws Exception {
        // Twelve wallpapers plus one ad cell after the tenth: positions 0 to 9 are wallpapers, 10
        // is the ad, and 11 and 12 are the last two wallpapers.
        assertEquals(12 + 1, list.getAdapter().getItemCount());
        AppHost.settle(() -> ((ImageView) item(0).findViewById(R.id.ivPhoto)).getDrawable() != null);
        // With fresh preferences every wallpaper starts locked.
        assertEquals(R.drawable.ic_lock, lockIcon(0));

        // The ad cell may be off screen, so it is scrolled in and the wait lasts until its holder
        // exists and its title has been filled.
        list.scrollToPosition(10);
        AppHost.settle(() -> list.findViewHolderForAdapterPosition(10) != null
                && ((TextView) item(10).findViewById(R.id.native_ad_title)).getText().length() > 0);
        assertEquals("Advertiser of wallpaper_list_native", ((TextView) item(10).findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(View.VISIBLE, item(10).findViewById(R.id.ad_unit).getVisibility());

        // Once loads fail, rebinding makes the ad cell load again, and on the error it hides its
        // ad_unit.
        LoadableAd.failLoads("no fill");
        list.getAdapter().notifyDataSetChanged();
        AppHost.settle(() -> list.findViewHolderForAdapterPosition(10) != null
                && item(10).findViewById(R.id.ad_unit).getVisibility() == View.GONE);
    }

    @Test
    public void unlockedWallpaperOpensPreview() throws Exception {
        // Unlocking is only the preference under the name; notifying the adapter rebinds the cells
        // so the icon changes.
        new PrefsHelper(activity).editor.putBoolean("3d_01", true).apply();
        list.getAdapter().notifyDataSetChanged();
        AppHost.settle(() -> lockIcon(0) == R.drawable.ic_unlock);
        // The unlocked wallpaper's holder rebound to a locked one, as scrolling does.
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        // Binding a locked position must reset the icon, so a recycled holder never keeps an old
        // unlock.
        assertEquals(R.drawable.ic_lock, lockIcon(0));
        // Bound back to position 0 so the tap below belongs to the unlocked wallpaper again.
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        item(0).performClick();
        // An unlocked tap goes straight to the preview with the host address plus the name and
        // .jpg, and opens no dialog.
        assertEquals(activity.getString(R.string.wallpaper_host) + "3d_01.jpg", startedPath());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void lockedWallpaperUnlocksOnceTheAdIsClosed() throws Exception {
        Dialog dialog = tapLocked();
        ImageView adButton = dialog.findViewById(R.id.dl_btn_adgetit);
        // The dialog's ad button switches to a loading image while the full-screen ad loads.
        adButton.performClick();
        assertEquals(R.drawable.dl_ad_loading, shadowOf(adButton.getDrawable()).getCreatedFromResId());
        // The InterstitialAd under stubs dismisses itself after show(), and that dismissal is what
        // records the unlock, closes the dialog and starts the preview.
        AppHost.settle(() -> unlocked("3d_02"));
        assertFalse(dialog.isShowing());
        assertTrue(startedPath().endsWith("/3d_02.jpg"));
        // The grid then shows the same cell as unlocked.
        AppHost.settle(() -> lockIcon(1) == R.drawable.ic_unlock);
    }

    @Test
    public void noNetworkKeepsWallpaperLocked() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the ad button only toasts; the wallpaper stays locked and nothing
        // starts.
        shadowOf(manager).setActiveNetworkInfo(null);
        tapLocked().findViewById(R.id.dl_btn_adgetit).performClick();
        // A condition that always holds idles the main looper just once, running whatever the tap
        // posted.
        AppHost.settle(() -> true);
        assertEquals("No Internet.", ShadowToast.getTextOfLatestToast());
        assertFalse(unlocked("3d_02"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adErrorOpensWallpaperWithoutUnlocking() throws Exception {
        // Set before the tap so the ad load fails; the error path still opens the wallpaper but
        // toasts and leaves it locked.
        LoadableAd.failLoads("no fill");
        Dialog dialog = tapLocked();
        dialog.findViewById(R.id.dl_btn_adgetit).performClick();
        AppHost.settle(() -> !dialog.isShowing());
        assertTrue(startedPath().endsWith("/3d_02.jpg"));
        assertEquals("try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(unlocked("3d_02"));
    }

    @Test
    public void cancelOnlyClosesTheDialog() {
        Dialog dialog = tapLocked();
        dialog.findViewById(R.id.dl_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(unlocked("3d_02"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A wrapped adapter whose view type is its position and that records what it binds. */
    private static class Positions extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final int count;
        final List<Integer> bound = new ArrayList<>();

        Positions(int count) {
            this.count = count;
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so the outer adapter's mapping of outer to inner
            // positions can be read straight off getItemViewType.
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Records the inner positions passed down, to check how onBindViewHolder translates
            // them.
            bound.add(position);
        }
    }

    @Test
    public void adPositionsCountsAndSpans() {
        Positions wallpapers = new Positions(25);
        AdInsertingAdapter.AdAdapterBuilder builder = AdInsertingAdapter.AdAdapterBuilder.create("", wallpapers);
        GridLayoutManager grid = new GridLayoutManager(activity, 2);
        builder.config.gridLayoutManager = grid;
        AdInsertingAdapter adapter = builder.build();

        // An ad follows each full run of ten: outer 0 to 9 are inner 0 to 9, 10 is an ad, 11 to 20
        // are inner 10 to 19, 21 is an ad, and 22 to 26 are inner 20 to 24, giving 27.
        assertEquals(27, adapter.getItemCount());
        // Ad positions report 900, while the others report the wrapped adapter's type at the
        // shifted position.
        assertEquals(900, adapter.getItemViewType(10));
        assertEquals(900, adapter.getItemViewType(21));
        assertEquals(9, adapter.getItemViewType(9));
        // Outer 22 is inner 20 because two ads come before it.
        assertEquals(20, adapter.getItemViewType(22));
        // A null holder is enough here, since Positions ignores it and only the translated
        // position is checked.
        adapter.onBindViewHolder(null, 22);
        assertEquals(List.of(20), wallpapers.bound);
        // Ad cells span both columns, and wallpaper cells take one.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(10));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(3));
        // With no grid manager and only nine items, no ad is inserted and the count is unchanged.
        assertEquals(9, AdInsertingAdapter.AdAdapterBuilder.create("", new Positions(9)).build().getItemCount());
    }

    @Test
    public void adIntervalMustFillWholeGridRows() {
        // A block of ten cells cannot fill rows of three, so build() rejects the config; with two
        // columns ten fits as five rows.
        AdInsertingAdapter.AdAdapterBuilder builder = AdInsertingAdapter.AdAdapterBuilder.create("", new Positions(12));
        builder.config.gridLayoutManager = new GridLayoutManager(activity, 3);
        assertThrows(IllegalArgumentException.class, builder::build);
    }
}
