/*
 * Opens the app-private preferences file named after the package and keeps one editor on it;
 * writes through the editor take effect only after apply() or commit().
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. A wallpaper is unlocked when the boolean under its name is true.
 */
public class PrefsHelper {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
