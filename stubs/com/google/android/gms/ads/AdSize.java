// Stand-in for Google Mobile Ads' AdSize: the adaptive banner size the app asks for through
// reflection (full width in dp, 50 dp high).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int widthDp, heightDp;

    AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // The height is always 50 dp here, unlike Mobile Ads, which picks it from the device and
        // the given width.
        return new AdSize(widthDp, 50);
    }

    public int getWidthInPixels(Context context) {
        return (int) (widthDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getHeightInPixels(Context context) {
        return (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
