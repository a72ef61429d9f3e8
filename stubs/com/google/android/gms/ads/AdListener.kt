// Stand-in for the ad SDK (com.google.android.gms:play-services-ads, not served here):
// the events of a banner's load.
package com.google.android.gms.ads

abstract class AdListener {

    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}
