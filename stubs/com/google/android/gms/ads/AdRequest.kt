// Stand-in for the ad SDK (com.google.android.gms:play-services-ads, not served here):
// an ad request that carries nothing.
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
