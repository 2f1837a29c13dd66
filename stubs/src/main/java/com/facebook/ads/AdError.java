/*
 * Stand-in for the ad network's SDK, which can't be had here: no ad is fetched or shown. See
 * LoadableAd for how loads answer.
 */
package com.facebook.ads;

/**
 * Takes only a message here; the SDK's AdError also carries an error code.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
