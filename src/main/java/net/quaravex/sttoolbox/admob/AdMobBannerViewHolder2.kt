/*
 * Adds an AdMob banner AdView to a given container, sizes it by AdType, requests an ad, and hides
 * an optional loading container once an ad arrives. attach must run before loadAd, because loadAd
 * uses the lateinit adView that only attach assigns. attachAndLoadAd runs both in that order, and
 * between them tints and starts an optional loading view. The holder registers itself as the
 * AdView's listener, which is how onAdLoaded learns that the ad is shown.
 */
package net.quaravex.sttoolbox.admob

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import net.quaravex.sttoolbox.R
import net.quaravex.sttoolbox.view.general.LoadingView

/**
 * 指定したレイアウトにAdViewを追加する
 *
 * @property adType アドのタイプ
 */
class AdMobBannerViewHolder2(private val adType: AdType) :
        AdListener() {

    /**
     * Assigned only in attach, so calling loadAd first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adView: AdView

    /**
     * attach が実行されたかどうか
     */
    private var isAttached = false

    /**
     * Kept from attach so onAdLoaded can hide it; when null, nothing is hidden.
     */
    private var loadingContainerView: ViewGroup? = null

    fun attach(context: Context, containerView: ViewGroup, loadingContainerView: ViewGroup?, windowManager: WindowManager, adUnitId: String) {

        this.loadingContainerView = loadingContainerView

        adView = AdView(context).also {
            containerView.addView(it)
            it.adListener = this
            it.adUnitId = adUnitId
            // The view is added to the container before sizing, but calcAdSize still reads a width
            // of 0 if the container has not been laid out yet.
            it.setAdSize(this.calcAdSize(context, containerView, windowManager))
        }

        isAttached = true
    }

    fun loadAd() {

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    /**
     * 便利メソッド attachとloadAdを一度に呼び出す
     */
    fun attachAndLoadAd(context: Context, containerView: ViewGroup, loadingContainerView: ViewGroup?, loadingView: LoadingView?, windowManager: WindowManager, adUnitId: String) {

        this.attach(context, containerView, loadingContainerView, windowManager, adUnitId)
        loadingView?.progressBarTintColor = ContextCompat.getColor(context, R.color.st_link)
        loadingView?.startLoading()
        this.loadAd()
    }

    /**
     * Calculate the ad size
     */
    private fun calcAdSize(context: Context, containerView: ViewGroup, windowManager: WindowManager): AdSize {

        return when (this.adType) {

            AdMobBannerViewHolder2.AdType.FlexibleWidth -> {

                val display = windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)

                val density = outMetrics.density

                var adWidthPixels = containerView.width.toFloat()

                // If the ad hasn't been laid out, default to the full screen width.
                if (adWidthPixels == 0f) {
                    // Example: with an unmeasured container, 1080 px screen width and density
                    // 2.625, the width becomes 1080 / 2.625 = 411.4, which is truncated to 411 dp.
                    adWidthPixels = outMetrics.widthPixels.toFloat()
                }

                val adWidth = (adWidthPixels / density).toInt()
                // This returns from calcAdSize directly rather than yielding a value to the when.
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
            }

            AdMobBannerViewHolder2.AdType.Fixed300x250 ->
                AdSize.getInlineAdaptiveBannerAdSize(300, 250)
        }
    }

    override fun onAdLoaded() {
        // Only the success callback is overridden, so only a loaded ad hides the loading
        // container.
        this.loadingContainerView?.visibility = View.GONE
    }

    enum class AdType {
        /**
         * 追加されたコンテナのサイズに合わせた幅、可変的な高さの広告
         */
        FlexibleWidth,
        /**
         * 固定サイズ（300x250）の広告
         */
        Fixed300x250
    }
}
