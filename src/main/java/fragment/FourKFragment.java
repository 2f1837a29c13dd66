/*
 * Passes the 4K tab's string-array id to WallpaperListFragment, which builds the grid; the Context
 * constructor ignores its argument and calls the empty one.
 */
package fragment;

import android.content.Context;

import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R;

/**
 * The 4K tab's wallpapers.
 */
public class FourKFragment extends WallpaperListFragment {

    public FourKFragment() {
        super(R.array.four_k_wallpapers);
    }

    public FourKFragment(Context context) {
        this();
    }
}
