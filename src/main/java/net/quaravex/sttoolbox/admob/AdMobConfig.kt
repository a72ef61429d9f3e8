/*
 * Keeps a single lazily created AdMobConfig whose onApplicationCreate starts the Mobile Ads SDK
 * with an empty completion callback. testDeviceIDs begins empty, and in debug builds it is set to
 * empty again when the instance is created.
 */
package net.quaravex.sttoolbox.admob

import android.content.Context
import com.google.android.gms.ads.MobileAds
import net.quaravex.sttoolbox.BuildConfig

/**
 * ApplicationのonCreateから呼び出す必要があります
 */
class AdMobConfig {

    var testDeviceIDs: Array<String>
        = arrayOf()

    /**
     * ApplicationのonCreateから呼び出します
     */
    fun onApplicationCreate(context: Context, applicationId: String) {
        MobileAds.initialize(context) { }
    }

    companion object {

        val instance: AdMobConfig by lazy { AdMobConfig().also {

            if (BuildConfig.DEBUG) {
                it.testDeviceIDs = arrayOf()
            }
        } }
    }
}
