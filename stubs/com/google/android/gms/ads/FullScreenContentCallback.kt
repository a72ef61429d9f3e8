// Stand-in for the ad SDK (com.google.android.gms:play-services-ads, not served here):
// the events of a full-screen ad being shown and dismissed.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {

    open fun onAdShowedFullScreenContent() {}

    open fun onAdDismissedFullScreenContent() {}
}
