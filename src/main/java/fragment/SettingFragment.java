/*
 * Passes fragment_setting to Fragment's layout-id constructor, so the default onCreateView
 * inflates it and no view code is needed; the Context constructor ignores its argument.
 */
package fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R;

/**
 * The Setting tab: its screen shows its title only.
 */
public class SettingFragment extends Fragment {

    public SettingFragment() {
        super(R.layout.fragment_setting);
    }

    public SettingFragment(Context context) {
        this();
    }
}
