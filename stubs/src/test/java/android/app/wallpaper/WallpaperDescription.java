/*
 * Stand-in on the test class path only: Robolectric 4.18.1's WallpaperManager shadow names this
 * API 36 class, which the SDK 35 android-all lacks, and fails at the first WallpaperManager call
 * without it. The shadow only asks it for its crop hints.
 */
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {

    public SparseArray<Rect> getCropHints() {
        // Always empty here, unlike Android's class, which returns the crop hints it was built
        // with.
        return new SparseArray<>();
    }
}
