/*
 * Checks when the shared interstitial manager starts loading an ad and shows it, driven by its
 * significant-event score and the time since the last ad. The counters are saved to shared
 * preferences and read again when AppLaunchManager runs the app's setup. The tests fake a restart
 * by writing those values and calling execute.
 */
package net.quaravex.sttoolbox.admob

import android.app.Activity
import android.content.Context
import android.os.Looper
import net.quaravex.fukurikeisan.AppLaunchManager
import net.quaravex.sttoolbox.admob.AdMobInterstitialManager.AdState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app's setup (run by MyApplication) configures the shared manager with 7 days and a score of 10.
@RunWith(RobolectricTestRunner::class)
class AdMobInterstitialManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = AdMobInterstitialManager.shared

    @Test
    fun savedScoreSurvivesRestartAndAdIsPresentedOnlyOnceLoaded() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Nine events stay below the score of 10, so nothing loads and nothing is shown.
        repeat(9) { manager.addSignificantEvent(app) }
        assertFalse(manager.presentAdIfNeeded(activity))
        assertEquals(AdState.None, manager.adState)

        // After the restart the saved score of 9 is read back, so one more event reaches 10 and
        // starts loading.
        AppLaunchManager.execute(app)
        manager.addSignificantEvent(app)
        assertEquals(AdState.Loading, manager.adState)
        assertFalse(manager.presentAdIfNeeded(activity))
        // Idling the main looper lets the load finish, and only then does presenting succeed.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.presentAdIfNeeded(activity))
    }

    @Test
    fun noAdWithinTheDaysAfterAPresentation() {
        // Six days is inside the 7-day wait, so even a full score neither qualifies for an ad nor
        // starts a load.
        restartAfter(score = 10, daysSinceAd = 6)
        assertFalse(manager.isPresentAdAtNextTime())
        manager.addSignificantEvent(app)
        assertEquals(AdState.None, manager.adState)

        restartAfter(score = 10, daysSinceAd = 8)
        assertTrue(manager.isPresentAdAtNextTime())
    }

    // Saves the counters as an earlier run would have left them, then starts the app's setup again.
    private fun restartAfter(score: Int, daysSinceAd: Long) {
        // commit writes synchronously, so the setup run just after it reads these values.
        // 86,400,000 ms is one day.
        app.getSharedPreferences(AdMobInterstitialManager::class.java.canonicalName, Context.MODE_PRIVATE).edit()
            .putInt("significantEventScore", score)
            .putLong("lastAdLaunchedAt", System.currentTimeMillis() - daysSinceAd * 86_400_000)
            .commit()
        AppLaunchManager.execute(app)
    }
}
