/*
 * Fills an AdInsertingAdapter.AdViewHolder when its NativeAd finishes loading. A successful load
 * shows the ad unit, copies the ad's texts into the views, adds an ad options view and registers
 * views for clicks; an error hides the unit.
 */
package app.wallpaper.ads;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

/**
 * 原生广告加载的事件回调
 */
public class AdLoadListener implements NativeAdListener {
    public final AdInsertingAdapter.AdViewHolder holder;
    public final NativeAd nativeAd;

    public AdLoadListener(AdInsertingAdapter adInsertingAdapter, AdInsertingAdapter.AdViewHolder holder, NativeAd nativeAd) {
        this.holder = holder;
        this.nativeAd = nativeAd;

    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        holder.adUnit.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for any ad other than the one this listener was built with are ignored.
        if (ad != nativeAd) {
            return;
        }
        holder.adUnit.setVisibility(View.VISIBLE);
        holder.titleView.setText(nativeAd.getAdvertiserName());
        holder.socialContextView.setText(nativeAd.getAdSocialContext());
        holder.bodyView.setText(nativeAd.getAdBodyText());
        holder.ctaButton.setText(nativeAd.getAdCallToAction());
        holder.sponsoredLabelView.setText(nativeAd.getSponsoredTranslation());
        AdOptionsView adOptionsView = new AdOptionsView(holder.getContext(), nativeAd, null);
        // Clearing the container first keeps a rebound holder from stacking several options views.
        holder.choicesContainer.removeAllViews();
        holder.choicesContainer.addView(adOptionsView);
        ArrayList<View> arrayList = new ArrayList<>();
        arrayList.add(holder.titleView);
        arrayList.add(holder.ctaButton);
        // Only the title and call-to-action button are registered as clickable, with adUnit as the
        // ad's container view.
        nativeAd.registerViewForInteraction(
                holder.adUnit,
                holder.mediaView,
                holder.iconView,
                arrayList);
        // Set last, so loaded becomes true only after every view is filled.
        holder.loaded = true;

    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

}
