/*
 * Shows the image named by the "path" extra and, on tap, makes it the device wallpaper. Glide
 * decodes the image into a Bitmap that is both displayed and kept in wallpaperBitmap, and the set
 * button hands that cached bitmap to WallpaperManager. On success the activity returns result 20
 * and finishes, so the calling screen can close as well. A tap that comes before the bitmap has
 * arrived starts another load and leaves the user to tap again.
 */
package com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.Activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class FinalSetWallpaperActivity extends AppCompatActivity {

    public String wallpaperPath;
    public ImageView wallpaperImageView;

    /**
     * Stays null until a Glide load delivers a bitmap, and the set button checks it to choose
     * between applying and retrying.
     */
    public Bitmap wallpaperBitmap = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.layout.activity_final_set_wallpaper);
        // getStringExtra returns null when the extra is absent. The retry load in the set handler
        // reuses this same string.
        this.wallpaperPath = getIntent().getStringExtra("path");
        this.wallpaperImageView = (ImageView) findViewById(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivWallpaper);
        // A CustomTarget is used instead of loading into the ImageView so that the decoded Bitmap
        // itself is captured for WallpaperManager.setBitmap.
        Glide.with(this).asBitmap().load(this.wallpaperPath).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                FinalSetWallpaperActivity.this.wallpaperImageView.setImageBitmap(bitmap);
                FinalSetWallpaperActivity.this.wallpaperBitmap = bitmap;
            }

            // When Glide clears the load, the ImageView and wallpaperBitmap are left as they are.
            @Override
            public void onLoadCleared(Drawable drawable) {
            }
        });
        findViewById(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivSetWallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FinalSetWallpaperActivity finalSetWallpaperActivity = FinalSetWallpaperActivity.this;
                if (finalSetWallpaperActivity.wallpaperBitmap != null) {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(finalSetWallpaperActivity);
                    try {
                        // If setBitmap throws, the catch shows the message and the screen stays
                        // open, so the user can tap again.
                        wallpaperManager.setBitmap(FinalSetWallpaperActivity.this.wallpaperBitmap);
                        Toast.makeText(FinalSetWallpaperActivity.this, "Set Wallpaper Successfully", Toast.LENGTH_SHORT).show();
                        // Result 20 tells SetWallpaperActivity that the wallpaper was applied
                        Intent intent = new Intent(FinalSetWallpaperActivity.this, SetWallpaperActivity.class);
                        FinalSetWallpaperActivity.this.setResult(20, intent);
                        // Finishing delivers result 20 to the caller's onActivityResult.
                        FinalSetWallpaperActivity.this.finish();
                    } catch (Exception e) {
                        Toast.makeText(FinalSetWallpaperActivity.this, "try again. " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    // Bitmap not loaded yet: load it again and ask the user to retry
                    Glide.with(finalSetWallpaperActivity).asBitmap().load(FinalSetWallpaperActivity.this.wallpaperPath).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // This retry only fills wallpaperBitmap and does not update the
                            // ImageView. Once it arrives, the next tap takes the apply branch.
                            FinalSetWallpaperActivity.this.wallpaperBitmap = bitmap;
                        }

                        @Override
                        public void onLoadCleared(Drawable drawable) {
                        }
                    });
                    // The toast is shown at once and does not wait for the retry load.
                    Toast.makeText(FinalSetWallpaperActivity.this, "try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This leaves through normal back handling without setting result 20, so the
                // caller stays open.
                FinalSetWallpaperActivity.this.onBackPressed();
            }
        });
    }
}
