/*
 * Passes the 3D tab's string-array id to WallpaperListFragment, which builds the grid; the Context
 * constructor ignores its argument and calls the empty one.
 */
package fragment;

import android.content.Context;

import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R;

/**
 * The 3D tab's wallpapers.
 */
public class ThreeDFragment extends WallpaperListFragment {

    public ThreeDFragment() {
        super(R.array.three_d_wallpapers);
    }

    public ThreeDFragment(Context context) {
        this();
    }
}
