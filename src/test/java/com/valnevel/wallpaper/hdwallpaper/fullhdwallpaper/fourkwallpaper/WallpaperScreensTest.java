/*
 * Tests the three screens after the grid: the preview, which forwards the path and closes when the
 * final screen returns 20; the final screen, which sets the system wallpaper from its loaded
 * bitmap; and the privacy page with its link handling. Images come from WallpaperHost at the
 * wallpaper_host address plus a file name, and each test begins with a new Glide and a started
 * host.
 */
package com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.Activity.FinalSetWallpaperActivity;
import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.Activity.SetWallpaperActivity;
import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.Activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.WallpaperHost;

@RunWith(RobolectricTestRunner.class)
public class WallpaperScreensTest {
    private String path;

    @Before
    public void startHost() throws Exception {
        // A fresh Glide, so no image is in its memory cache from an earlier test.
        Glide.tearDown();
        WallpaperHost.start();
        // Every screen here reads this path extra: the host address plus 4k_03.jpg.
        path = RuntimeEnvironment.getApplication().getString(R.string.wallpaper_host) + "4k_03.jpg";
    }

    /**
     * Builds, without starting it, the given screen with the path extra as the grid would send it.
     */
    private <T extends Activity> ActivityController<T> launch(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("path", path));
    }

    @Test
    public void previewForwardsPathAndClosesOnResult20() throws Exception {
        SetWallpaperActivity preview = launch(SetWallpaperActivity.class).setup().get();
        // Waits until Glide has put the image into the preview before the set button is tapped.
        AppHost.settle(() -> ((ImageView) preview.findViewById(R.id.ivWallpaper)).getDrawable() != null);
        preview.findViewById(R.id.ivSetWallpaper).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(preview).getNextStartedActivityForResult();
        // The preview starts the final screen for a result, with request code 10 and the same
        // path.
        assertEquals(10, forResult.requestCode);
        assertEquals(FinalSetWallpaperActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(path, forResult.intent.getStringExtra("path"));

        // A cancelled result leaves the preview open; only result code 20, the code the final
        // screen sets on success, closes it.
        shadowOf(preview).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
        assertFalse(preview.isFinishing());
        shadowOf(preview).receiveResult(forResult.intent, 20, null);
        assertTrue(preview.isFinishing());

        SetWallpaperActivity other = launch(SetWallpaperActivity.class).setup().get();
        // Back finishes the preview without any round trip to the final screen.
        other.findViewById(R.id.ivBack).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void setButtonAppliesLoadedImageAndReturns20() throws Exception {
        // Tapped while the main looper has not yet run, so before the image can have loaded.
        ActivityController<FinalSetWallpaperActivity> controller = launch(FinalSetWallpaperActivity.class).create();
        FinalSetWallpaperActivity screen = controller.get();
        screen.findViewById(R.id.ivSetWallpaper).performClick();
        // With no bitmap yet, the set button only toasts and the screen stays open.
        assertEquals("try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Only now taken through start, resume and visible, after which the bitmap is awaited.
        controller.start().resume().visible();

        AppHost.settle(() -> screen.wallpaperBitmap != null);
        screen.findViewById(R.id.ivSetWallpaper).performClick();
        assertEquals("Set Wallpaper Successfully", ShadowToast.getTextOfLatestToast());
        // The very bitmap object the screen holds is what WallpaperManager received for the system
        // wallpaper.
        assertSame(screen.wallpaperBitmap, shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(90, screen.wallpaperBitmap.getWidth());
        // Success returns 20, the code the preview test above treats as its signal to close.
        assertEquals(20, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());

        FinalSetWallpaperActivity other = launch(FinalSetWallpaperActivity.class).setup().get();
        other.findViewById(R.id.ivBack).performClick();
        // Back returns cancelled, so a preview waiting on it stays open.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertTrue(other.isFinishing());
    }

    @Test
    public void privacyPageKeepsWebLinksAndLeavesOnBack() {
        WebActivity screen = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView webView = screen.findViewById(R.id.wvPrivacyPolicy);
        // The policy page is loaded as soon as the screen is created.
        assertEquals("https://privacy-policy.example/", shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A same-site web link returns false, so the WebView loads it itself and nothing is
        // started.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://privacy-policy.example/terms"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Any other scheme is handed out as an ACTION_VIEW intent, and returning true keeps the
        // WebView from loading it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:privacy@example.com"));
        Intent out = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:privacy@example.com", out.getDataString());
        // A scheme that no installed app handles is dropped.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Still returns true, but the failed start is dropped rather than crashing the page.
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=example"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A load error shows its description as a toast.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "Host not found", "https://privacy-policy.example/");
        assertEquals("Host not found", ShadowToast.getTextOfLatestToast());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
