/*
 * Wraps a wallpaper RecyclerView adapter and inserts a native ad slot after every adInterval
 * wallpapers, so the list has count + count / adInterval positions. Each wallpaper position maps
 * back to the wrapped adapter's index by subtracting the ad slots before it. Ad slots get view
 * type 900, their own AdViewHolder, and a NativeAd whose AdLoadListener fills the holder once
 * loading ends. With a GridLayoutManager, the constructor checks that adInterval fills whole rows
 * and installs AdSpanSizeLookup so ads span the row. AdAdapterBuilder.create fills an AdConfig
 * with defaults and build() constructs the adapter.
 */
package app.wallpaper.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevel.wallpaper.hdwallpaper.fullhdwallpaper.fourkwallpaper.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import wrapper.AdapterWrapper;

/**
 * 本类是图片列表类包装类，所有广告添加和位置调整都在这里处理
 */
public class AdInsertingAdapter extends AdapterWrapper {
    // 配置
    public final AdConfig config;

    public AdInsertingAdapter(AdConfig adConfig, AdLoadListener listener) {
        super(adConfig.adapter);
        config = adConfig;
        // The check runs before the lookup is replaced, so a rejected config leaves the grid
        // untouched; for example, 3 columns with an interval of 10 gives 10 % 3 = 1 and throws,
        // while 2 columns pass.
        if (config.gridLayoutManager != null) {
            // 条件 每广告间隔能被 列数除尽
            if (config.adInterval % config.gridLayoutManager.getSpanCount() != 0) {
                throw new IllegalArgumentException(
                        String.format("The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)", config.adInterval, config.gridLayoutManager.getSpanCount()));
            }

        }
        if (config.gridLayoutManager != null) {
            // The grid's existing lookup is kept and handed to AdSpanSizeLookup.
            GridLayoutManager.SpanSizeLookup lookup = config.gridLayoutManager.getSpanSizeLookup();
            config.gridLayoutManager.setSpanSizeLookup(new AdSpanSizeLookup(this, lookup));
        }
    }

    // 重写
    @Override
    public int getItemCount() {
        // 原数量+广告数量 = 原数量+原数量/广告间隔
        int count = super.getItemCount();
        // Integer division adds one ad per full group: 25 wallpapers with an interval of 10 give
        // 25 + 2 = 27 positions, and exactly 20 give 22, ending the list with an ad. adInterval
        // must be positive, or this division throws ArithmeticException.
        return count + count / config.adInterval;
    }

    @Override
    public int getItemViewType(int i) {
        // 每 (广告间隔+1) 个位置中的最后一个是广告
        if ((i+1) % (config.adInterval + 1) == 0) {
            // The wrapped adapter must never use 900 as its own view type, or its rows would be
            // cast to AdViewHolder during binding.
            return 900;
        }
        // 返回原列表对应位置的类型
        return super.getItemViewType(i - (i+1) / (config.adInterval + 1));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // The ad test reuses getItemViewType, so binding and creation agree on which positions are
        // ads.
        if (getItemViewType(i) == 900) {
            // 广告
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // The builder sets alwaysReload, so every bind of an ad slot requests a fresh ad, and
            // the holder's earlier ad is destroyed.
            if (config.alwaysReload || !adViewHolder.loaded) {
                Context context = adViewHolder.getContext();
                // A recycled holder may still hold the ad from its previous slot, and that ad is
                // destroyed before being replaced.
                if (adViewHolder.nativeAd != null) {
                    adViewHolder.nativeAd.destroy();
                }
                NativeAd nativeAd = new NativeAd(context, context.getString(R.string.fb_nativeAds));
                adViewHolder.nativeAd = nativeAd;
                // The listener fills the views and sets loaded only when this load succeeds, so
                // with alwaysReload off, a failed load is retried on the next bind.
                AdLoadListener adLoadListener = new AdLoadListener(this, adViewHolder, nativeAd);
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adLoadListener).build());

            }
        } else {
            // 图片
            int adsBefore = i / (config.adInterval + 1);

            // For a wallpaper position, i / (interval + 1) counts the ad slots before i and
            // matches the subtraction in getItemViewType; i = 12 gives 12 / 11 = 1, so wallpaper
            // 11 is bound.
            wrapped.onBindViewHolder(holder, i - adsBefore);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // config.layoutRes must contain config.containerId. The native ad content is inflated
        // separately and added into that container, and AdViewHolder then finds its views across
        // the combined tree.
        if (viewType == 900) {
            Context context = viewGroup.getContext();
            LayoutInflater from = LayoutInflater.from(context);
            // 得到布局最大容器
            View inflate = from.inflate(config.layoutRes, viewGroup, false);
            // 得到广告容器
            ViewGroup container = inflate.findViewById(config.containerId);
            // 得到广告布局
            LinearLayout linearLayout = (LinearLayout) from.inflate(R.layout.ary_adapter_ad_content_fb_native, viewGroup, false);
            container.addView(linearLayout);
            return new AdViewHolder(inflate);
        } else {
            // 返回原列表的 ViewHolder
            return wrapped.onCreateViewHolder(viewGroup, viewType);
        }
    }

    // 原生广告的 ViewHolder
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adUnit;
        /**
         * Starts false and is set true only by AdLoadListener after a successful load; it is read
         * only when alwaysReload is off.
         */
        public boolean loaded;
        /**
         * The ad currently tied to this holder, destroyed and replaced on each reload.
         */
        public NativeAd nativeAd;
        public MediaView iconView;
        public TextView titleView;
        public MediaView mediaView;

        public LinearLayout choicesContainer;

        public TextView socialContextView;
        public TextView bodyView;
        public Button ctaButton;
        public TextView sponsoredLabelView;


        /**
         * The four text views are dereferenced right away, so the combined layout has to provide
         * their ids.
         */
        public AdViewHolder(View view) {
            super(view);
            adUnit = view.findViewById(R.id.ad_unit);
            iconView = view.findViewById(R.id.native_ad_icon);
            titleView = view.findViewById(R.id.native_ad_title);
            mediaView = view.findViewById(R.id.native_ad_media);
            choicesContainer = view.findViewById(R.id.ad_choices_container);
            socialContextView = view.findViewById(R.id.native_ad_social_context);
            bodyView = view.findViewById(R.id.native_ad_body);
            ctaButton = view.findViewById(R.id.native_ad_call_to_action);
            sponsoredLabelView = view.findViewById(R.id.native_ad_sponsored_label);

            // 万物皆可滚动
            titleView.setSelected(true);
            sponsoredLabelView.setSelected(true);
            socialContextView.setSelected(true);
            bodyView.setSelected(true);
            loaded = false;

        }

        public Context getContext() {
            return adUnit.getContext();
        }

    }

    /**
     * 这里是用来建建造别的类用的，用了设计模式的建造者模式
     */
    public static class AdAdapterBuilder {
        public final AdConfig config;

        public AdAdapterBuilder(AdConfig adConfig) {
            config = adConfig;
        }

        /**
         * gridLayoutManager stays null, so the divisibility check and span lookup apply only if
         * the caller sets config.gridLayoutManager before build().
         */
        public static AdAdapterBuilder create(String word, RecyclerView.Adapter adapter) {
            AdConfig config = new AdConfig(null);
            config.adapter = adapter;
            config.adInterval = 10;
            config.layoutRes = R.layout.item_facebook_native_ad_outline;
            config.containerId = R.id.ad_container;
            config.alwaysReload = true;
            return new AdAdapterBuilder(config);
        }

        public AdInsertingAdapter build() {
            return new AdInsertingAdapter(config, null);
        }

    }

    /**
     * The adapter and AdSpanSizeLookup read these fields on every call, so changing adInterval
     * after construction shifts every position.
     */
    public static class AdConfig {
        public int adInterval;
        public RecyclerView.Adapter adapter;
        public int layoutRes;
        public GridLayoutManager gridLayoutManager;
        public int containerId;
        public boolean alwaysReload;

        public AdConfig(AdLoadListener listener) {
        }

    }

}
