/*
 * Passes the Live tab's string-array id to WallpaperListFragment, which builds the grid; the
 * Context constructor ignores its argument and calls the empty one.
 */
package fragment;

import android.content.Context;

import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R;

/**
 * The Live tab's wallpapers.
 */
public class LiveFragment extends WallpaperListFragment {

    public LiveFragment() {
        super(R.array.live_wallpapers);
    }

    public LiveFragment(Context context) {
        this();
    }
}
