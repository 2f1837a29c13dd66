/*
 * Builds the tab's grid on every onCreateView: each name in the string array becomes a
 * WallpaperItem, a WallpaperAdapter shows them, and AdInsertingAdapter wraps that adapter to
 * insert ad cells. The same two-column GridLayoutManager goes both into the builder's config and
 * onto the RecyclerView, and the config must hold it before build() runs. The RecyclerView itself
 * is returned as the fragment's whole view, which the tests rely on when they cast getView().
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.ads.AdInsertingAdapter;
import app.wallpaper.ads.WallpaperAdapter;

import model.WallpaperItem;

import java.util.ArrayList;

/**
 * A tab's wallpapers in a two-column grid, with native ads inserted by AdInsertingAdapter. The
 * names come from the string-array resource that the tab passes in.
 */
public abstract class WallpaperListFragment extends Fragment {
    /**
     * String-array resource id fixed per tab; the names keep their array order, so the first name
     * is wallpaper position 0.
     */
    public final int namesRes;

    public WallpaperListFragment(int namesRes) {
        this.namesRes = namesRes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
        for (String name : getResources().getStringArray(namesRes)) {
            wallpapers.add(new WallpaperItem(name));
        }
        // Made anew each time the view is created, so a recreated view rebuilds the whole list
        // from resources.
        RecyclerView recyclerView = new RecyclerView(requireContext());
        GridLayoutManager grid = new GridLayoutManager(requireContext(), 2);
        AdInsertingAdapter.AdAdapterBuilder builder = AdInsertingAdapter.AdAdapterBuilder.create("", new WallpaperAdapter(requireContext(), wallpapers));
        // Handed over before build() so the adapter checks the columns and sets its span lookup.
        builder.config.gridLayoutManager = grid;
        recyclerView.setLayoutManager(grid);
        recyclerView.setAdapter(builder.build());
        return recyclerView;
    }
}
