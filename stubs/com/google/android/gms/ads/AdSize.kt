// Stand-in for the ad SDK (com.google.android.gms:play-services-ads, not served here):
// a banner size in dp; the anchored adaptive banner is 50 dp high.
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {

    companion object {

        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize =
            AdSize(width, 50)

        fun getInlineAdaptiveBannerAdSize(width: Int, maxHeight: Int): AdSize =
            AdSize(width, maxHeight)
    }
}
