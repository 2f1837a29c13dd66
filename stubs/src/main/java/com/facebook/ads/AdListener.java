/*
 * Stand-in for the ad network's SDK, which can't be had here: no ad is fetched or shown. See
 * LoadableAd for how loads answer.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
