/*
 * Runs the app as it looks at start: WallpaperHost serves images, HomeActivity opens on its first
 * tab, and once every visible thumbnail has an image the whole view tree is printed, one line per
 * visible view with its id, class and what it shows. It asserts nothing; a timeout in settle is
 * its only way to fail.
 */
package com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        // Started before the activity so the thumbnail requests made during setup can be answered.
        WallpaperHost.start();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The shown fragment's view is the RecyclerView itself, since WallpaperListFragment
        // returns it bare.
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        AppHost.settle(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                ImageView thumbnail = list.getChildAt(i).findViewById(R.id.ivPhoto);
                // Cells without an ivPhoto, such as an ad cell, never hold up settling; any photo
                // still without a drawable does.
                if (thumbnail != null && thumbnail.getDrawable() == null) {
                    return false;
                }
            }
            // An empty list counts as not settled, so the wait lasts until at least one cell is
            // laid out.
            return list.getChildCount() > 0;
        });
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        String shows = "";
        if (view instanceof TextView) {
            shows = " \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ImageView) {
            Drawable image = ((ImageView) view).getDrawable();
            // A positive id means the image came from a drawable resource and is printed by name;
            // otherwise it was loaded at run time and its intrinsic size is printed instead.
            int resource = image == null ? 0 : shadowOf(image).getCreatedFromResId();
            shows = image == null ? " (no image)" : resource > 0 ? " @drawable/" + view.getResources().getResourceEntryName(resource)
                    : " loaded image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight();
        }
        System.out.println(indent + id + " " + view.getClass().getSimpleName() + shows);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of the tree is indented two more spaces than its parent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
