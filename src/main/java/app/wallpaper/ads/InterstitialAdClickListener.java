/*
 * Handles a tap on the lock dialog's ad button. With no active network it only shows a toast;
 * otherwise it swaps the button image to a loading drawable, loads an interstitial ad and shows it
 * as soon as it loads. The dialog closes when the ad is displayed, dismissed or fails. Closing the
 * ad stores true under the wallpaper's key in the shared preferences, refreshes the owner adapter
 * so its lock icon updates, and opens SetWallpaperActivity with the image path. A load error opens
 * the same screen without storing the unlock.
 */
package app.wallpaper.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.Activity.SetWallpaperActivity;
import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import helper.PrefsHelper;

/*
 * 全屏广告的回调
 */

public class InterstitialAdClickListener implements View.OnClickListener {
    public final WallpaperAdapter owner;
    public final ImageView loadingImage;
    public final Dialog dialog;
    /**
     * key is the wallpaper name used as the preference key; path is the full image URL passed on
     * as the "path" extra.
     */
    public final String key;
    public final String path;

    public InterstitialAdClickListener(WallpaperAdapter wallpaperAdapter, ImageView imageView, Dialog dialog, String key, String path) {
        this.owner = wallpaperAdapter;
        this.loadingImage = imageView;
        this.dialog = dialog;
        this.key = key;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        Context context = owner.context;
        boolean status = true;
        ConnectivityManager manager = (ConnectivityManager) owner.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no default network; isConnectedOrConnecting also
        // accepts a connection that is still being set up.
        if ((info == null || !info.isConnectedOrConnecting())) {
            status = false;
            Toast.makeText(context, "No Internet.", Toast.LENGTH_SHORT).show();
        }
        if (!status) {
            Toast.makeText(owner.context, "No Internet.", Toast.LENGTH_SHORT).show();
        } else {
            this.loadingImage.setImageResource(R.drawable.dl_ad_loading);
            InterstitialAd interstitialAd = new InterstitialAd(owner.context, owner.context.getResources().getString(R.string.fb_interstitial_ads));

            // 回调监听
            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // isShowing guards each dismiss because several callbacks can close the same
                    // dialog.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    interstitialAd.destroy();
                    PrefsHelper prefsHelper = owner.prefs;
                    String key = InterstitialAdClickListener.this.key;
                    // The unlock is written before notifyDataSetChanged so the rebind reads true
                    // and shows the unlock icon; apply saves asynchronously.
                    prefsHelper.editor.putBoolean(key, true);
                    prefsHelper.editor.apply();
                    owner.notifyDataSetChanged();
                    Intent intent = new Intent(owner.context, SetWallpaperActivity.class);
                    intent.putExtra("path", path);
                    owner.context.startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    interstitialAd.destroy();
                    // On error the wallpaper still opens, but nothing is stored, so the next tap
                    // on it shows the dialog again.
                    Intent intent = new Intent(owner.context, SetWallpaperActivity.class);
                    intent.putExtra("path", path);
                    owner.context.startActivity(intent);
                    Log.d("fbintads=", adError.getErrorMessage());
                    Toast.makeText(owner.context, "try again.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The ad is shown the moment it loads; until then the user sees the loading
                    // image on the button.
                    interstitialAd.show();
                }
            };
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(adListener).build();
            interstitialAd.loadAd(loadAdConfig);

        }

    }
}
