/*
 * Tests the condition list: row formatting and profit colours, the cap on how many conditions can
 * be created, the review prompt versus the interstitial after a calculator returns OK,
 * swipe-to-delete with undo, and drag reordering that survives a relaunch. launch starts the list
 * from the launcher intent, and list forces a 1080 by 1920 measure and layout so the RecyclerView
 * binds its visible rows before they are read. Rows are stored beforehand through storeCondition
 * and withDao, and findText searches the whole window so views outside the list, such as the undo
 * message, can be reached.
 */
package net.quaravex.fukurikeisan.activity.list

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import java.lang.reflect.Proxy
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.activity.calculator.CalculatorActivity
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.lib.core.AppContext
import net.quaravex.fukurikeisan.lib.core.Functions
import net.quaravex.fukurikeisan.storeCondition
import net.quaravex.fukurikeisan.storedNames
import net.quaravex.fukurikeisan.withDao
import net.quaravex.sttoolbox.admob.AdMobInterstitialManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CalcListActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch() =
        Robolectric.buildActivity(CalcListActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

    private fun list(activity: Activity): RecyclerView =
        activity.findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Without an explicit measure and layout the RecyclerView has no size, binds no rows,
            // and findViewHolderForAdapterPosition returns null.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }

    private fun label(row: View, id: Int) = row.findViewById<TextView>(id)

    /**
     * Depth-first search that returns the first TextView whose text equals the string exactly, or
     * null when there is none.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun rowsShowNameAssetsAndSignedColouredProfit() {
        // Gain keeps the default 5% rate with no cost; Loss has no interest and a 1% cost, so its
        // profit comes out negative.
        storeCondition("Gain")
        storeCondition("Loss", rate = 0.0, cost = 0.01)
        val rows = list(launch().get())
        val gain = rows.findViewHolderForAdapterPosition(0)!!.itemView
        val loss = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Gain", label(gain, R.id.name_view).text)
        // Assets of 9,380,959 with a profit of 2,380,959 mean 7,000,000 was invested, and
        // 2,380,959 / 7,000,000 = 0.340137, shown as +34.014%.
        assertEquals("$9,380,959.00", label(gain, R.id.final_assets_view).text)
        assertEquals("+$2,380,959.00", label(gain, R.id.final_profit_view).text)
        assertEquals("+34.014%", label(gain, R.id.final_profit_rate_view).text)
        assertEquals(app.getColor(R.color.gainText), label(gain, R.id.final_profit_view).currentTextColor)
        // For the loss only the leading minus sign and the loss colour are checked.
        assertEquals('-', label(loss, R.id.final_profit_view).text[0])
        assertEquals(app.getColor(R.color.lossText), label(loss, R.id.final_profit_rate_view).currentTextColor)
    }

    @Test
    fun createOpensNumberedConditionUntilOverLimit() {
        // With 100 conditions stored, the next one is named with the base string plus 101, one
        // more than the count.
        withDao { dao -> repeat(100) { dao.saveCondition(CalcCondition()) } }
        val activity = launch().get()
        val create = activity.findViewById<View>(R.id.createConditionButton)
        create.performClick()
        val params = shadowOf(activity).nextStartedActivity
            .getSerializableExtra(Functions.getIntentParamsKey(app)) as CalculatorActivity.Params
        assertEquals(app.getString(R.string.newCalculation) + "101", params.condition!!.name)

        // With 101 stored, create starts nothing and shows the over-limit toast instead.
        withDao { it.saveCondition(CalcCondition()) }
        create.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(app.getString(R.string.message_AppErrorCannotSaveCalcOverLimit), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun okReturnAsksForReviewUnlessInterstitialIsDue() {
        val reviewed = mutableListOf<Any>()
        // reviewInfo comes from the Play library's FakeReviewManager; reviewManager is a dynamic
        // proxy that records the first argument passed to launchReviewFlow and returns null from
        // every call.
        AppContext.shared.reviewInfo = FakeReviewManager(app).requestReviewFlow().result
        AppContext.shared.reviewManager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ReviewManager::class.java)) { _, method, args ->
            if (method.name == "launchReviewFlow") reviewed.add(args[0])
            null
        } as ReviewManager
        val activity = launch().get()
        activity.findViewById<View>(R.id.createConditionButton).performClick()
        val calculator = shadowOf(activity).nextStartedActivity

        // An OK result with no interstitial due launches the review flow once, with the list
        // activity as its argument.
        shadowOf(activity).receiveResult(calculator, Activity.RESULT_OK, null)
        assertEquals(listOf<Any>(activity), reviewed)

        // With the score at its maximum the next OK return asks for no review, even though the ad
        // has not loaded yet.
        AdMobInterstitialManager.shared.setMaxSignificantEventScore(app)
        shadowOf(activity).receiveResult(calculator, Activity.RESULT_OK, null)
        assertEquals(1, reviewed.size)
        // Once loaded, the ad is presented instead (leaving the shared manager idle for later tests).
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).receiveResult(calculator, Activity.RESULT_OK, null)
        assertEquals(1, reviewed.size)
        assertFalse(AdMobInterstitialManager.shared.isPresentAdAtNextTime())
    }

    @Test
    fun swipedRowCanBeUndoneElseIsDeletedOnPause() {
        storeCondition("A")
        storeCondition("B")
        val controller = launch()
        val adapter = list(controller.get()).adapter as ListAdapter
        val decor = controller.get().window.decorView

        // Dismissing row 0 takes it out of the adapter at once; the undo message appears after
        // idle, and clicking undo puts A back in its old place.
        adapter.onItemDismiss(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, adapter.itemCount)
        assertNotNull(findText(decor, app.getString(R.string.message_UndoDelete)))
        findText(decor, app.getString(R.string.undo))!!.performClick()
        assertEquals(listOf("A", "B"), (0 until adapter.itemCount).map { adapter.getCalcConditionAt(it).name })

        // Dismissing B without undo and then pausing writes the deletion, so only A stays stored.
        adapter.onItemDismiss(1)
        controller.pause()
        assertEquals(listOf("A"), storedNames())
    }

    @Test
    fun draggedOrderIsStoredAndReloaded() {
        // Moving row 0 to position 2 turns A, B, C into B, C, A; a second launch reads that order
        // back from storage.
        listOf("A", "B", "C").forEach { storeCondition(it) }
        (list(launch().get()).adapter as ListAdapter).onItemMove(0, 2)

        val reloaded = list(launch().get()).adapter as ListAdapter
        assertEquals(listOf("B", "C", "A"), (0 until reloaded.itemCount).map { reloaded.getCalcConditionAt(it).name })
    }
}
