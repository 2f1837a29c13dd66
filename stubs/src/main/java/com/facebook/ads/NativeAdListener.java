/*
 * Stand-in for the ad network's SDK, which can't be had here: no ad is fetched or shown. See
 * LoadableAd for how loads answer.
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    /**
     * This stub never calls it, while the SDK calls it once the ad's media has downloaded.
     */
    void onMediaDownloaded(Ad ad);
}
