/*
 * Exercises swipe-to-dismiss and drag-to-reorder on the list of CalcListActivity by sending
 * synthetic touch events straight to its RecyclerView. launch stores conditions A, B and C, starts
 * the activity and lays the list out. After each event, frame idles the main looper and lays the
 * list out again, so item movement and removal take effect before the next event.
 */
package net.quaravex.sttoolbox.view.recyclerview

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.activity.list.CalcListActivity
import net.quaravex.fukurikeisan.activity.list.ListAdapter
import net.quaravex.fukurikeisan.storeCondition
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItemTouchAdapterTest {
    private lateinit var list: RecyclerView
    private lateinit var adapter: ListAdapter
    /**
     * Taken once per test instance and used as the down time of every event, which ties the down,
     * moves and up into one gesture.
     */
    private val downTime = SystemClock.uptimeMillis()

    @Before
    fun launch() {
        // Stored before the activity is built, so the three conditions are in place when it
        // creates its list.
        listOf("A", "B", "C").forEach { storeCondition(it) }
        list = Robolectric.buildActivity(CalcListActivity::class.java).setup().get().findViewById(R.id.recyclerView)
        adapter = list.adapter as ListAdapter
        frame()
    }

    /** Lays the list out as a frame would, after running what the looper holds. */
    private fun frame(millis: Long = 20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        // Exact specs of 1080 by 1920 px give the rows real positions, and the touch coordinates
        // are computed from those positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun touch(action: Int, x: Float, y: Float) {
        // The last argument is the meta state. The event is recycled right after dispatch because
        // obtain takes it from a pool.
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        list.dispatchTouchEvent(event)
        event.recycle()
        frame()
    }

    private fun names() = (0 until adapter.itemCount).map { adapter.getCalcConditionAt(it).name }

    @Test
    fun swipeDismissesRow() {
        val row = list.getChildAt(0)
        val y = row.top + row.height / 2f
        touch(MotionEvent.ACTION_DOWN, 100f, y)
        (2..9).forEach { touch(MotionEvent.ACTION_MOVE, it * 100f, y) }
        touch(MotionEvent.ACTION_UP, 900f, y)
        // 1000 ms lets the swipe-out finish, so A has left the adapter.
        frame(1000)
        assertEquals(listOf("B", "C"), names())
    }

    @Test
    fun dragFromMoveIconMovesRowStepByStep() {
        val icon = list.getChildAt(0).findViewById<View>(R.id.move_icon)
        val at = IntArray(2).also { icon.getLocationInWindow(it) }
        val origin = IntArray(2).also { list.getLocationInWindow(it) }
        // Converts the icon's centre from window coordinates to the list's own, which is what
        // dispatchTouchEvent on the list takes.
        val x = at[0] - origin[0] + icon.width / 2f
        var y = at[1] - origin[1] + icon.height / 2f
        // Twelve steps of a fifth of a row move the finger 2.4 rows down, so A passes B and then C
        // and ends last.
        val step = list.getChildAt(0).height / 5f
        touch(MotionEvent.ACTION_DOWN, x, y)
        repeat(12) {
            y += step
            touch(MotionEvent.ACTION_MOVE, x, y)
        }
        touch(MotionEvent.ACTION_UP, x, y)
        assertEquals(listOf("B", "C", "A"), names())
    }
}
