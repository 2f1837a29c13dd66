/*
 * Binds wallpaper items to rows, loading each thumbnail with Glide from the wallpaper host string
 * plus the item name and ".jpg". Each row is marked locked or unlocked from a boolean preference
 * keyed by that name. Every bind attaches a WallpaperClickListener carrying the key and URL. The
 * listeners reuse this adapter's context and prefs, and InterstitialAdClickListener writes the
 * same key.
 */
package app.wallpaper.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R;

import helper.PrefsHelper;
import model.WallpaperItem;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<WallpaperItem> wallpapers;
    public PrefsHelper prefs;

    public WallpaperAdapter(Context context, ArrayList<WallpaperItem> arrayList) {
        this.context = context;
        prefs = new PrefsHelper(context);
        wallpapers = arrayList;
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder wallpaperHolder = (WallpaperViewHolder) holder;
        // For an item named sky, the URL is the host string followed by sky.jpg; the same string
        // is handed to the click listener.
        String path = context.getString(R.string.wallpaper_host) + wallpapers.get(position).name + ".jpg";
        Glide.with(context).asDrawable().load(path).into(wallpaperHolder.thumbnail);
        // The item name doubles as the preference key, so two items with the same name share one
        // lock state.
        String key = wallpapers.get(position).name;
        // The unlock icon is set when the preference is true, else the lock icon, so a recycled
        // holder never keeps the icon of another wallpaper.
        if (prefs.preferences.getBoolean(key, false)) {
            wallpaperHolder.lockIcon.setImageResource(R.drawable.ic_unlock);
        } else {
            wallpaperHolder.lockIcon.setImageResource(R.drawable.ic_lock);
        }
        // 设置图片点击回调
        WallpaperClickListener listener = new WallpaperClickListener(this, key, path);
        wallpaperHolder.itemLayout.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false);
        return new WallpaperViewHolder(view);
    }

    public static class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView lockIcon;
        public RelativeLayout itemLayout;


        public WallpaperViewHolder(View view) {
            super(view);
            view.setTag(getAdapterPosition());
            thumbnail = view.findViewById(R.id.ivPhoto);
            lockIcon = view.findViewById(R.id.ivLock);
            itemLayout = view.findViewById(R.id.rlItem);
        }
    }
}
