/*
 * Runs app startup work in a fixed order. It sets up the shared AppContext, hands it to the
 * toolbox, copies a bundled raw resource into the app database path on first run, configures ads,
 * and starts a review request. AppContext.onCreateApplication must run first, because the toolbox
 * setup and the review step both read AppContext.shared.
 */
package net.quaravex.fukurikeisan

import android.content.Context
import android.util.Log
import com.google.android.play.core.review.ReviewManagerFactory
import java.io.IOException
import net.quaravex.fukurikeisan.lib.core.AppContext
import net.quaravex.sttoolbox.STToolbox
import net.quaravex.sttoolbox.admob.AdMobConfig
import net.quaravex.sttoolbox.admob.AdMobInterstitialManager
import net.quaravex.sttoolbox.admob.AdMobUtils
import org.apache.commons.io.FileUtils

/**
 * アプリ初期化クラス
 */
class AppLaunchManager {
    companion object {
        fun execute(context: Context) {
            // サービス初期化
            AppContext.onCreateApplication(context)

            // ToolBox初期化
            STToolbox.shared.setup(AppContext.shared)

            // データベースコピー（初回起動時のみ行われる）
            copyDatabaseIfNeeded(context)

            // AdMob初期化
            initAdMob(context)

            // AppRate初期化
            initAppRate(context, AppContext.shared)
        }

        // アプリ内DBの初期化
        private fun copyDatabaseIfNeeded(context: Context) {
            val databasePath = context.getDatabasePath(AppConsts.APP_DATABASE_FILENAME)
            // The copy happens only when no file exists at the database path, so an existing
            // database is never replaced by the bundled one.
            if (databasePath.isFile) {
                return
            }
            try {
                val inputStream = context.resources.openRawResource(R.raw.initial_application)
                FileUtils.copyInputStreamToFile(inputStream, databasePath)
                inputStream.close()
            } catch (e: IOException) {
                // A partial copy is removed, so the next launch copies again.
                databasePath.delete()
                Log.d(MyApplication::class.java.name, e.message ?: "")
            }
        }

        // AdMob初期化
        private fun initAdMob(context: Context) {
            // Test device ids are assigned before AdMob is initialized with the application id
            // read from string resources.
            AdMobConfig.instance.testDeviceIDs = AppConsts.TEST_DEVICE_IDS
            AdMobConfig.instance.onApplicationCreate(context, context.getString(R.string.adMobApplicationId))
            // Both interstitial thresholds are assigned before onApplicationCreate is called on
            // the same manager.
            AdMobInterstitialManager.shared.daysUntilPresent = 7
            AdMobInterstitialManager.shared.significantEventScoreUntilPresent = 10
            AdMobInterstitialManager.shared.onApplicationCreate(context, AdMobUtils.interstitialAdUnitId(context.getString(R.string.adMobInterstitialUniId)))
        }

        // AppRate初期化
        private fun initAppRate(context: Context, appContext: AppContext) {
            // アプリレビューの初期化
            val manager = ReviewManagerFactory.create(context)
            // The manager is stored at once, but reviewInfo is assigned only later, inside the
            // listener, and only when the request succeeds. Code that reads reviewInfo can
            // therefore run before the request finishes or after it fails, and in both cases the
            // value is left as it was.
            appContext.reviewManager = manager
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // ReviewInfo object
                    appContext.reviewInfo = task.result
                }
            }
        }
    }
}
