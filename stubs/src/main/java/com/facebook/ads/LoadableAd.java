/*
 * Stand-in for the ad network's SDK, which can't be had here: no ad is fetched or shown. A load
 * answers later on the main thread: onAdLoaded with the ad itself, or onError when the placement
 * id is empty or a test has called failLoads. A destroyed ad answers nothing more.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class LoadableAd<L extends AdListener> implements Ad {
    private static String loadError;

    public final String placementId;
    protected L listener;
    private boolean destroyed;

    protected LoadableAd(String placementId) {
        this.placementId = placementId;
    }

    /**
     * For tests only: every later load fails with this message, or succeeds again with null.
     */
    public static void failLoads(String message) {
        loadError = message;
    }

    public void destroy() {
        destroyed = true;
    }

    protected void load(L adListener) {
        listener = adListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                String error = placementId == null || placementId.isEmpty() ? "No placement id" : loadError;
                if (error != null) {
                    listener.onError(LoadableAd.this, new AdError(error));
                } else {
                    listener.onAdLoaded(LoadableAd.this);
                }
            }
        });
    }
}
