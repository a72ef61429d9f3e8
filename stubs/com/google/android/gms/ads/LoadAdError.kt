// Stand-in for the ad SDK (com.google.android.gms:play-services-ads, not served here):
// the reason a load failed; the stand-in never fails, so it carries nothing.
package com.google.android.gms.ads

class LoadAdError
