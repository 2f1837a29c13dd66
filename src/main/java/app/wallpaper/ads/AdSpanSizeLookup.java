package app.wallpaper.ads;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayout 设置 根据adapter调整。
 */
public class AdSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridLayoutManager.SpanSizeLookup defaultLookup;
    public final AdInsertingAdapter adapter;

    public AdSpanSizeLookup(AdInsertingAdapter adInsertingAdapter, GridLayoutManager.SpanSizeLookup defaultLookup) {
        adapter = adInsertingAdapter;
        this.defaultLookup = defaultLookup;
    }

    @Override
    public int getSpanSize(int i) {
        // Ad positions, every (adInterval + 1)th such as 10 and 21 for an interval of 10, take the
        // whole row; wallpapers take one column.
        if ((i + 1) % (adapter.config.adInterval + 1) == 0) {
            return adapter.config.gridLayoutManager.getSpanCount();
        }
        return 1;

    }
}
