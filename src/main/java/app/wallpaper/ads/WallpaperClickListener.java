/*
 * Reacts to a tap on a wallpaper. If its preference key is already true, it opens
 * SetWallpaperActivity with the image path. Otherwise it builds a dialog from the delete_diaglog
 * layout, with an ad button wired to InterstitialAdClickListener and a cancel button wired to
 * DialogDismissListener.
 */
package app.wallpaper.ads;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.Activity.SetWallpaperActivity;
import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R;

import java.util.Objects;

/**
 * 点击图片时的回调
 */
public class WallpaperClickListener implements View.OnClickListener {

    public final WallpaperAdapter owner;
    public final String key, path;

    public WallpaperClickListener(WallpaperAdapter wallpaperAdapter, String key, String path) {
        this.owner = wallpaperAdapter;
        this.key = key;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        if (owner.prefs.preferences.getBoolean(key, false)) {
            Intent intent = new Intent(owner.context, SetWallpaperActivity.class);
            intent.putExtra("path", path);
            owner.context.startActivity(intent);
        } else {
            WallpaperAdapter adapter = owner;
            String path = this.path;
            String key = this.key;
            Dialog dialog = new Dialog(adapter.context, R.style.MyDialog1);
            View contentView = LayoutInflater.from(adapter.context).inflate(R.layout.delete_diaglog, null);
            // requireNonNull throws if the dialog has no window; the transparent drawable replaces
            // the window's default background so only the inflated layout is visible.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(contentView);

            // 调整控件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Dialog.create() exists only from API 21, hence the version check.
                dialog.create();
            }

            // Both ids must exist in the dialog layout, since their listeners are set without null
            // checks.
            ImageView adButton = (ImageView) dialog.findViewById(R.id.dl_btn_adgetit);
            ImageView img_cancel = (ImageView) dialog.findViewById(R.id.dl_cancel);

            // 回调
            adButton.setOnClickListener(new InterstitialAdClickListener(adapter, adButton, dialog, key, path));
            img_cancel.setOnClickListener(new DialogDismissListener(adapter, dialog));
            dialog.show();
        }
    }

}
