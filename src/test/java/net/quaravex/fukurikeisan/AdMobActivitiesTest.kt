/*
 * Checks that the banner ad loads on the list, calculator and monthly result screens, and that the
 * interstitial becomes ready after enough significant events and is shown when the calculator
 * returns to the list. assertBannerLoads only creates each activity, checks the loading overlay
 * and its tint while the ad is pending, then runs the main looper and expects an AdView in the
 * container and the overlay gone. The interstitial test works on AdMobInterstitialManager.shared,
 * a single shared instance, and ends by checking the score and launch time it keeps in shared
 * preferences named after its class.
 */
package net.quaravex.fukurikeisan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdView
import net.quaravex.fukurikeisan.activity.calculator.CalculatorActivity
import net.quaravex.fukurikeisan.activity.list.CalcListActivity
import net.quaravex.fukurikeisan.activity.monthlyresults.MonthlyResultActivity
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.lib.calculator.Calculator
import net.quaravex.sttoolbox.admob.AdMobInterstitialManager
import net.quaravex.sttoolbox.admob.AdMobInterstitialManager.AdState
import net.quaravex.sttoolbox.view.general.LoadingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdMobActivitiesTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun <T : Activity> assertBannerLoads(activityClass: Class<T>, intent: Intent) {
        // Only create runs, not start or resume, so the screen is checked in its loading state
        // before any posted work has run.
        val activity = Robolectric.buildActivity(activityClass, intent).create().get()
        val loadingContainer = activity.findViewById<View>(R.id.loadingContainerView)
        assertEquals(View.VISIBLE, loadingContainer.visibility)
        // The spinner must carry the st_link colour as resolved through the app's context.
        assertEquals(ContextCompat.getColor(app, R.color.st_link),
            activity.findViewById<LoadingView>(R.id.loadingView).progressBarTintColor)
        // Running the queued main-thread tasks lets the ad load finish; afterwards the container's
        // first child is the AdView and the overlay is gone.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<ViewGroup>(R.id.adContainerView).getChildAt(0) is AdView)
        assertEquals(View.GONE, loadingContainer.visibility)
    }

    @Test
    fun bannerLoadsOnListCalculatorAndMonthlyResults() {
        // One default condition serves all three screens; the monthly result screen also gets the
        // result calculated from it.
        val condition = CalcCondition.createWithDefaultValues()
        assertBannerLoads(CalcListActivity::class.java, Intent(app, CalcListActivity::class.java))
        assertBannerLoads(CalculatorActivity::class.java, CalculatorActivity.createIntent(app, condition))
        assertBannerLoads(MonthlyResultActivity::class.java,
            MonthlyResultActivity.createIntent(app, condition, Calculator().calculate(condition)))
    }

    @Test
    fun tenthSaveBringsTheInterstitialOnTheReturnToTheList() {
        val manager = AdMobInterstitialManager.shared
        val list = Robolectric.buildActivity(CalcListActivity::class.java).setup().get()
        // Nine events are added directly; the save in the calculator brings the tenth, which
        // readies the interstitial.
        repeat(9) { manager.addSignificantEvent(app) }
        list.findViewById<View>(R.id.createConditionButton).performClick()
        // The create button starts the calculator for a result; its intent is used to build a real
        // CalculatorActivity.
        val started = shadowOf(list).nextStartedActivityForResult
        val calculator = Robolectric.buildActivity(CalculatorActivity::class.java, started.intent).setup().get()
        calculator.findViewById<View>(R.id.saveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AdState.Ready, manager.adState)

        // Delivering the calculator's result code to the list is what brings the ready ad on
        // screen.
        shadowOf(list).receiveResult(started.intent, shadowOf(calculator).resultCode, null)
        // Shown and dismissed; score and time restart and are saved.
        assertEquals(AdState.None, manager.adState)
        assertFalse(manager.isPresentAdAtNextTime())
        // The preferences file is named by the manager's canonical class name; the default of -1
        // tells a stored 0 apart from a missing key.
        val prefs = app.getSharedPreferences(AdMobInterstitialManager::class.java.canonicalName, Context.MODE_PRIVATE)
        assertEquals(0, prefs.getInt("significantEventScore", -1))
        assertTrue(prefs.contains("lastAdLaunchedAt"))
    }
}
