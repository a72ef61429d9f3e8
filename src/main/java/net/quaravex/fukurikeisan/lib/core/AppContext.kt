/*
 * Holds one app-wide context object, built from a given Android context by onCreateApplication and
 * reached through shared after that. It extends STAppContext, turns screenshot mode off, and
 * serves the long app name and the store URL. It also carries optional Play review objects that
 * launchReviewFlow uses.
 */
package net.quaravex.fukurikeisan.lib.core

import android.app.Activity
import android.content.Context

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

import net.quaravex.fukurikeisan.R
import net.quaravex.sttoolbox.core.STAppContext

/**
 * アプリケーションコンテキスト（Androidのコンテキストとは別物）全アプリ共有
 */

class AppContext(context: Context): STAppContext(context) {

    companion object {
        /**
         * Throws a NullPointerException if read before onCreateApplication has run, so that call
         * must happen first.
         */
        val shared: AppContext
            get() = optSharedContext!!

        private var optSharedContext: AppContext? = null

        /**
         * Each call replaces the stored instance, and references taken earlier keep pointing at
         * the old one.
         */
        fun onCreateApplication(applicationContext: Context) {
            optSharedContext = AppContext(applicationContext)
        }
    }

    var reviewManager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null

    // --------------------------------------------------
    // STAppContextから継承したプロパティ
    // --------------------------------------------------

    override val isScreenshotMode: Boolean
        get() = false

    // --------------------------------------------------
    // アプリ固有のプロパティ
    // --------------------------------------------------

    val appFullName: String
        get() = applicationContext.getString(R.string.appLongName)

    /**
     * This app's store page, as Functions.getPlayStoreURL builds it.
     */
    val playStoreURL: String
        get() = Functions.getPlayStoreURL(applicationContext)

    // --------------------------------------------------

    fun launchReviewFlow(activity: Activity) {
        // Does nothing unless the caller has already set both reviewManager and reviewInfo.
        this.reviewManager?.let { reviewManager ->
            reviewInfo?.let { reviewInfo ->
                reviewManager.launchReviewFlow(activity, reviewInfo)
            }
        }
    }

}
