/*
 * Main screen, with a bottom bar of four tabs that swap fragments in the container and a toggle
 * that shows or hides the rate and privacy options. A single onClick dispatches every bound view
 * by id: each tab case marks its own icon as selected, resets the other three, and replaces the
 * container fragment; the other cases launch a screen, open the store page or toggle the layout.
 * onCreate requests the permissions when any is missing, binds the views and listeners, and shows
 * the ThreeD fragment first. Back needs a second press within two seconds to exit.
 */
package com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import fragment.FourKFragment;
import fragment.LiveFragment;
import fragment.SettingFragment;
import fragment.ThreeDFragment;

import androidx.fragment.app.FragmentTransaction;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Passed to requestPermissions in onCreate.
     */
    public int permissionRequestCode = 1;
    /**
     * onCreate checks these in order. A single missing one triggers a request for the whole array.
     */
    public String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.SET_WALLPAPER", "android.permission.SET_WALLPAPER_HINTS"};

    /**
     * Shown or hidden by taps on ivWallpaper.
     */
    public LinearLayout morePrivacyLayout;
    public ImageView rateImageView;

    public ImageView privacyImageView;

    public ImageView wallpaperImageView;

    public ImageView threeDImageView;

    public ImageView liveImageView;

    public ImageView fourKImageView;

    public ImageView settingImageView;

    // true while the rate/privacy layout is hidden
    public boolean morePrivacyHidden = true;

    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        // A second press inside the window calls finishAffinity, which finishes this activity and
        // those below it in the same task.
        if (this.backPressedOnce) {
            finishAffinity();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "Please Click BACK Again To Exit.", Toast.LENGTH_SHORT).show();
        // For example, a press at 0 s shows the toast, a press at 1.5 s exits, and a press at 2.5
        // s only shows the toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeActivity.this.backPressedOnce = false;
            }
        }, 2000L);
    }

    @Override
    public void onClick(View view) {
        // Set by the rate case only when an active network reports isConnected.
        boolean connected = false;
        FragmentTransaction transaction;
        // Tab cases break to the shared commit at the end, and all other cases return early.
        // transaction is therefore assigned on every path that reaches commit.
        switch (view.getId()) {
            // Every tab case sets all four icons, so exactly one shows as selected after any tab
            // tap.
            case com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivFourK:
                this.threeDImageView.setImageResource(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.drawable.ic_3d_unselect);
                this.liveImageView.setImageResource(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.drawable.ic_live_unselect);
                this.fourKImageView.setImageResource(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.drawable.ic_4k_select);
                this.settingImageView.setImageResource(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.drawable.ic_unselect_setting);
                transaction = getSupportFragmentManager().beginTransaction();
                // Each tap builds a new fragment instance with this activity, and replace removes
                // whatever fragment was in the container. Tapping the current tab again rebuilds
                // it.
                transaction.replace(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.container, new FourKFragment(this));
                break;
            case com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivLive:
                this.threeDImageView.setImageResource(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.drawable.ic_3d_unselect);
                this.liveImageView.setImageResource(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.drawable.ic_live_select);
                this.fourKImageView.setImageResource(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.drawable.ic_4k_unselect);
                this.settingImageView.setImageResource(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.drawable.ic_unselect_setting);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.container, new LiveFragment(this));
                break;
            // Opens WebActivity on top and changes neither the tab icons nor the fragment.
            case com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivPrivacy:
                startActivity(new Intent(this, WebActivity.class));
                return;
            case com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivRate:
                // getActiveNetworkInfo returns null when there is no default network. That case
                // and a network that is not connected both show the same toast.
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    if (activeNetworkInfo.isConnected()) {
                        connected = true;
                    } else {
                        Toast.makeText(this, "No Internet.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "No Internet.", Toast.LENGTH_SHORT).show();
                }
                if (connected) {
                    // The market URI needs an app that handles it. When none does, startActivity
                    // throws ActivityNotFoundException, which the catch turns into a toast.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    try {
                        startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(this, "You don't have Google Play installed.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
            case com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivSetting:
                this.threeDImageView.setImageResource(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.drawable.ic_3d_unselect);
                this.liveImageView.setImageResource(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.drawable.ic_live_unselect);
                this.fourKImageView.setImageResource(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.drawable.ic_4k_unselect);
                this.settingImageView.setImageResource(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.drawable.ic_select_setting);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.container, new SettingFragment(this));
                break;
            case com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivThreeD:
                this.threeDImageView.setImageResource(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.drawable.ic_3d_select);
                this.liveImageView.setImageResource(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.drawable.ic_live_unselect);
                this.fourKImageView.setImageResource(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.drawable.ic_4k_unselect);
                this.settingImageView.setImageResource(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.drawable.ic_unselect_setting);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.container, new ThreeDFragment(this));
                break;
            // Hidden becomes VISIBLE and shown becomes GONE, then the flag flips. GONE also
            // removes the layout's space.
            case com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivWallpaper:
                if (this.morePrivacyHidden) {
                    this.morePrivacyLayout.setVisibility(View.VISIBLE);
                } else {
                    this.morePrivacyLayout.setVisibility(View.GONE);
                }
                this.morePrivacyHidden = !this.morePrivacyHidden;
                return;
            default:
                return;
        }
        // Reached only from the four tab cases.
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        boolean allGranted;
        super.onCreate(bundle);
        setContentView(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.layout.activity_home);
        String[] strArr = this.permissions;
        // The loop stops at the first permission that is not granted, giving false, and gives true
        // only if every entry passes. A null array counts as all granted. For example, with the
        // first permission granted and the second denied, it breaks at i = 1.
        if (strArr != null) {
            int length = strArr.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    String str = strArr[i];
                    boolean granted = ContextCompat.checkSelfPermission(this, str) == PackageManager.PERMISSION_GRANTED;
                    if (!granted) {
                        allGranted = false;
                        break;
                    }
                    i++;
                } else {
                    allGranted = true;
                    break;
                }
            }
        } else {
            allGranted = true;
        }
        // Ask for the permissions only if one of them is not granted yet
        if (!allGranted) {
            // The request is asynchronous, so setup below continues without waiting for the user's
            // answer.
            ActivityCompat.requestPermissions(this, this.permissions, this.permissionRequestCode);
        }
        // These views must be bound before the listeners are attached, because onClick uses the
        // fields directly.
        this.morePrivacyLayout = (LinearLayout) findViewById(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.llMorePrivacy);
        this.rateImageView = (ImageView) findViewById(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivRate);
        this.privacyImageView = (ImageView) findViewById(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivPrivacy);
        this.wallpaperImageView = (ImageView) findViewById(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivWallpaper);
        this.threeDImageView = (ImageView) findViewById(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivThreeD);
        this.liveImageView = (ImageView) findViewById(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivLive);
        this.fourKImageView = (ImageView) findViewById(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivFourK);
        this.settingImageView = (ImageView) findViewById(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivSetting);
        this.rateImageView.setOnClickListener(this);
        this.privacyImageView.setOnClickListener(this);
        this.wallpaperImageView.setOnClickListener(this);
        this.threeDImageView.setOnClickListener(this);
        this.liveImageView.setOnClickListener(this);
        this.fourKImageView.setOnClickListener(this);
        this.settingImageView.setOnClickListener(this);
        // The first content is the ThreeD fragment. The tab icons are not changed here and keep
        // the images the layout gives them.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.container, new ThreeDFragment(this));
        transaction.commit();
    }
}
