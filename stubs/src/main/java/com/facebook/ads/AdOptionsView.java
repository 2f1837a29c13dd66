/*
 * Stand-in for the ad network's ad options view: a label beside the ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Ignores nativeAd and adLayout and only shows a fixed label, unlike the SDK's view, which is tied
 * to the ad.
 */
public class AdOptionsView extends TextView {

    public AdOptionsView(Context context, NativeAd nativeAd, View adLayout) {
        super(context);
        setText("AdChoices");
    }
}
