// Stand-in for the ad SDK (com.google.android.gms:play-services-ads, not served here):
// initialize starts no service and reports completion at once.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {

    fun initialize(context: Context, listener: () -> Unit) {
        listener()
    }
}
