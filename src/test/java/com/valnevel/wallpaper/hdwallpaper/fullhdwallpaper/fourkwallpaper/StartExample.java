package com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.Activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.WallpaperHost;

/**
 * The start: does the host's part and no more. It starts the wallpaper host stand-in, launches
 * HomeActivity, lets it settle while the thumbnails load, and prints what the screen shows.
 * Run it with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        WallpaperHost.start();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        String shows = "";
        if (view instanceof TextView) {
            shows = " \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ImageView) {
            Drawable image = ((ImageView) view).getDrawable();
            shows = image == null ? " (no image)" : " image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight();
        }
        System.out.println(indent + id + " " + view.getClass().getSimpleName() + shows);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
