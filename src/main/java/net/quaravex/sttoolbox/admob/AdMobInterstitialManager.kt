package net.quaravex.sttoolbox.admob

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.Date

/**
 * インタースティシャル広告をいつ表示するかを管理する
 */
class AdMobInterstitialManager {

    /**
     * インタースティシャル広告の読み込み状態
     */
    enum class AdState {
        None, Loading, Ready, Used
    }

    // Configurations
    var daysUntilPresent = DefaultDaysUntilPresent
    /**
     * With the default of 10, ten addSignificantEvent calls or one setMaxSignificantEventScore
     * call reach the threshold.
     */
    var significantEventScoreUntilPresent = DefaultSignificantEventScoreUntilPresent

    // Setters
    private lateinit var adUnitId: String

    // Lifecycles
    private lateinit var appContext: Context

    // Saved Data
    private var significantEventScore = 0
    /**
     * Null means no ad has been shown yet, so only the score decides whether an ad is presented.
     */
    private var lastAdLaunchedAt : Date? = null

    // State
    var adState : AdState = AdState.None
        private set
    /**
     * Held from a successful load until the ad is shown or dismissed.
     */
    private var interstitialAd: InterstitialAd? = null

    fun onApplicationCreate(applicationContext: Context, adUnitID: String) {

        this.appContext = applicationContext

        this.adUnitId = AdMobUtils.interstitialAdUnitId(adUnitID)

        this.loadPrefs()
    }

    private fun startLoadingAdIfNeeded(context: Context): Boolean {

        // Nothing is preloaded while the time or score rule would block presenting.
        if (!this.isPresentAdAtNextTime()) {
            return false
        }

        // At most one pending load or loaded ad at a time; None and Used both allow a new load.
        if (this.adState == AdState.Ready || this.adState == AdState.Loading) {
            return false
        }

        val adRequest = AdRequest.Builder().build()
        // Set before the request, so a second call while the load is pending does not start a
        // duplicate.
        this.adState = AdState.Loading
        InterstitialAd.load(context, this.adUnitId, adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        this@AdMobInterstitialManager.onInterstitialAdLoaded(interstitialAd)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        this@AdMobInterstitialManager.onInterstitialAdFailToLoad(error)
                    }
                })

        return true
    }

    private fun onInterstitialAdLoaded(interstitialAd: InterstitialAd) {

        // A result that arrives when no load is pending is dropped and does not change the state.
        if (this.adState != AdState.Loading) {
            return
        }

        this.adState = AdState.Ready
        this.interstitialAd = interstitialAd

        this.interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {

                // Clearing on show as well as on dismiss frees the state for the next load once
                // the ad is on screen.
                this@AdMobInterstitialManager.interstitialAd = null
                this@AdMobInterstitialManager.adState = AdState.None
            }

            override fun onAdDismissedFullScreenContent() {

                this@AdMobInterstitialManager.interstitialAd = null
                this@AdMobInterstitialManager.adState = AdState.None
            }
        }
    }

    private fun onInterstitialAdFailToLoad(error: LoadAdError) {

        Log.e(this.javaClass.canonicalName, "onAdFailedToLoad errorCode:$error")
        this.interstitialAd = null
        // Allow a later retry
        this.adState = AdState.None
    }

    /**
     * 「重要な事象」が発生したことを通知します。
     * 既定では、スコアは1加算されます
     */
    fun addSignificantEvent(context: Context) {
        this.addSignificantEventWithScore(context, 1)
    }

    /**
     * 重要な事象（&score）が発生したことを通知します。
     */
    fun addSignificantEventWithScore(context: Context, score: Int) {

        this.significantEventScore += score
        // Saved at once, so the score survives a restart.
        this.savePrefs()

        // If we are ready, we start loading the ad.
        this.startLoadingAdIfNeeded(context)
    }

    /**
     * Adds a score of 10 to the SignificantEvent score.
     */
    fun setMaxSignificantEventScore(context: Context) {
        this.addSignificantEventWithScore(context, 10)
    }

    /**
     * Present the interstitial ad if it is loaded and the policies are met.
     */
    fun presentAdIfNeeded(activity: Activity): Boolean {

        if (!this.isPresentAdAtNextTime()) {
            return false
        }

        // Start loading
        this.startLoadingAdIfNeeded(activity)

        // If the ad is not ready, we neither present nor reserve an ad.
        if (this.adState != AdState.Ready) {
            return false
        }

        // Reset the parameters
        this.lastAdLaunchedAt = Date()
        // The waiting period and score restart when the ad is presented, and are saved before show
        // is called.
        this.significantEventScore = 0
        this.savePrefs()

        // Used blocks a second presentation until the content callbacks reset the state to None.
        this.adState = AdState.Used
        this.interstitialAd?.show(activity)

        return true
    }

    /**
     * Returns true if the ad should be presented at the next opportunity.
     * *
     * * Present condition:
     * *   Time since the last presentation is over this.daysUntilPresent.
     * *   SignificantEvent is enough.
     */
    fun isPresentAdAtNextTime(): Boolean {


        // if the ad was shown last time within the previous period, do not show
        if (this.lastAdLaunchedAt != null) {
            val timeInterval = Date().time - this.lastAdLaunchedAt!!.time
            // The default of 3 days is 3 × 86,400 × 1000 = 259,200,000 ms; the day part is
            // multiplied as Int before being widened to Long.
            if (timeInterval < this.daysUntilPresent * 60 * 60 * 24 * 1000.toLong()) {
                return false
            }
        }

        // if significant events have not reached sufficient, do not show
        return this.significantEventScore >= this.significantEventScoreUntilPresent
    }

    /*
     * Obsolete. Does nothing.
    */
    fun debugPresentAd(activity: Activity) {
    }

    /*
     * Obsolete. Does nothing.
     */
    fun debugReservePresentingAd(activity: Activity) {
    }

    /**
     * Obsolete. Does nothing.
     */
    fun onActivityResumed(context : Context) {
    }

    /**
     * Local data storage management
     */
    private fun loadPrefs() {

        // The prefs file is named after this class; loadPrefs and savePrefs must use the same file
        // and keys.
        val pref = this.appContext.getSharedPreferences(this.javaClass.canonicalName, Context.MODE_PRIVATE)

        // deserialize lastAdLaunchedAt
        if (pref.contains("lastAdLaunchedAt")) {
            // The contains check keeps a missing timestamp as null instead of turning it into
            // epoch 0.
            this.lastAdLaunchedAt = Date(pref.getLong("lastAdLaunchedAt", 0))
        }
        else {
            this.lastAdLaunchedAt = null
        }

        // deserialize significantEventScore
        this.significantEventScore = pref.getInt("significantEventScore", 0)
    }

    private fun savePrefs() {
        val pref = this.appContext.getSharedPreferences(this.javaClass.canonicalName, Context.MODE_PRIVATE).edit()

        // serialize lastAdLaunchedAt
        if (this.lastAdLaunchedAt != null) {
            pref.putLong("lastAdLaunchedAt", this.lastAdLaunchedAt!!.time)
        }
        else {
            pref.remove("lastAdLaunchedAt")
        }
        // serialize significantEventScore
        pref.putInt("significantEventScore", this.significantEventScore)
        // commit writes synchronously, so the values are stored when this returns.
        pref.commit()

    }

    companion object {

        /**
         * One lazily created shared instance; onApplicationCreate must run on it first, because
         * appContext and adUnitId are lateinit.
         */
        private val sharedDelegate: Lazy<AdMobInterstitialManager> = lazy { AdMobInterstitialManager() }
        val shared: AdMobInterstitialManager by sharedDelegate

        /**
         * 既定でインタースティシャル広告を表示するまでの日数
         */
        private const val DefaultDaysUntilPresent = 3

        /**
         * 既定で表示に必要な significant event スコア
         */
        private const val DefaultSignificantEventScoreUntilPresent = 10
    }
}
