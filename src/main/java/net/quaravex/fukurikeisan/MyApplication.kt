/*
 * Passes the application to AppLaunchManager as the process starts.
 */
package net.quaravex.fukurikeisan

import android.app.Application

/**
 * アプリケーションクラス
 */
class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppLaunchManager.execute(this)
    }
}
