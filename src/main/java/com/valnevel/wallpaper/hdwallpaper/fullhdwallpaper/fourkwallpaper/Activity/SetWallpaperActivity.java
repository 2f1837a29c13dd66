/*
 * Previews the image from the "path" extra and forwards it to FinalSetWallpaperActivity with
 * request code 10. When that activity reports result 20, this screen closes too, so the user lands
 * back on the screen that opened it. The back button simply closes.
 */
package com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class SetWallpaperActivity extends AppCompatActivity {

    public String wallpaperPath;
    public ImageView wallpaperImageView;

    /**
     * Any other result, such as leaving the final screen with back, keeps this screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // FinalSetWallpaperActivity returns 20 once the wallpaper was applied
        if (requestCode == 10 && resultCode == 20) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_set_wallpaper);
        this.wallpaperPath = getIntent().getStringExtra("path");
        this.wallpaperImageView = (ImageView) findViewById(R.id.ivWallpaper);
        // Glide loads straight into the ImageView and no Bitmap is kept here. The next screen
        // decodes the image on its own.
        Glide.with(this).asBitmap().load(this.wallpaperPath).into(this.wallpaperImageView);
        findViewById(R.id.ivSetWallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SetWallpaperActivity.this, FinalSetWallpaperActivity.class);
                // The path string is forwarded as received, including null when the extra was
                // absent.
                intent.putExtra("path", SetWallpaperActivity.this.wallpaperPath);
                SetWallpaperActivity.this.startActivityForResult(intent, 10);
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetWallpaperActivity.this.onBackPressed();
            }
        });
    }
}
