package net.quaravex.sttoolbox.admob

/**
 * 広告ユニットIDのユーティリティ
 */
object AdMobUtils {

    /**
     * The banner unit ID to request for the configured one.
     */
    fun bannerAdUnitId(adUnitId: String): String = adUnitId

    /**
     * The interstitial unit ID to request for the configured one.
     */
    fun interstitialAdUnitId(adUnitId: String): String = adUnitId
}
