package net.quaravex.sttoolbox.admob

import net.quaravex.sttoolbox.BuildConfig

/**
 * 広告ユニットIDのユーティリティ
 */
object AdMobUtils {

    // Google's sample unit IDs, requested instead of the real ones in debug builds.
    private const val TestBannerAdUnitId = "ca-app-pub-3940256099942544/9214589741"
    private const val TestInterstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712"

    /**
     * The banner unit ID to request for the configured one.
     */
    fun bannerAdUnitId(adUnitId: String): String =
        if (BuildConfig.DEBUG) TestBannerAdUnitId else adUnitId

    /**
     * The interstitial unit ID to request for the configured one.
     */
    fun interstitialAdUnitId(adUnitId: String): String =
        if (BuildConfig.DEBUG) TestInterstitialAdUnitId else adUnitId
}
