// Stand-in for the ad SDK (com.google.android.gms:play-services-ads, not served here):
// the reason a load failed.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String) {

    override fun toString(): String = "$code: $message"
}
