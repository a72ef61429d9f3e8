/*
 * Drives a set of toolbox views and screens under Robolectric in one test and prints what each
 * shows, so its output is read rather than asserted. The run method builds a bare host activity,
 * stacks the list, page control, icon row, circle, calendar, ad view and both pickers in a
 * vertical layout inside a ScrollView, sets that as content, and lets the main looper run so
 * layout and posted work finish before anything is read. Later steps open further activities and a
 * dialog from that host, then feed fixed numbers to STDayRecordReadUtils. The helpers collect
 * visible texts from view trees and render views into bitmaps to sample colours, which needs the
 * native graphics mode set on the class.
 */
package net.quaravex.sttoolbox.example

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import net.quaravex.sttoolbox.R
import net.quaravex.sttoolbox.activity.AboutBaseActivity
import net.quaravex.sttoolbox.activity.TextEditorActivity
import net.quaravex.sttoolbox.admob.DefaultView
import net.quaravex.sttoolbox.core.ClockTime
import net.quaravex.sttoolbox.core.Range
import net.quaravex.sttoolbox.dayrecord.STDayRecordReadUtils
import net.quaravex.sttoolbox.dialog.AlertDialogFactory
import net.quaravex.sttoolbox.view.calendarview.ScrollCalendarView
import net.quaravex.sttoolbox.view.general.CircleView
import net.quaravex.sttoolbox.view.general.IconTextDetailView
import net.quaravex.sttoolbox.view.general.PageControl
import net.quaravex.sttoolbox.view.keypad.OverlapDatePicker
import net.quaravex.sttoolbox.view.keypad.OverlapTimePicker
import net.quaravex.sttoolbox.view.recyclerview.list.ListAdapter
import net.quaravex.sttoolbox.view.recyclerview.list.Row
import net.quaravex.sttoolbox.view.recyclerview.list.RowViewType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The toolbox at work: one activity hosts the views the app does not use, then the about screen,
 * the text editor and a confirm dialog open, and the day-record pager plans its loads. Each part
 * prints what it shows or returns.
 * Run: mvn -q -B test -Dtest=ToolboxExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolboxExample {

    /** An app's about screen: it sets its icon and name before onCreate. */
    class ExampleAboutActivity : AboutBaseActivity() {
        /**
         * The init block runs while the object is constructed, before the framework calls any
         * lifecycle method, so both fields already hold these values when the base class builds
         * its screen.
         */
        init {
            appIconResId = android.R.drawable.sym_def_app_icon
            appName = "Toolbox Example"
        }
    }

    @Test
    fun run() {
        // A plain AppCompatActivity with no layout of its own is the host and the context for
        // every view built below; setup takes it through create, start and resume.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // An empty attribute set for the views whose constructors take one, so no XML attributes
        // reach them.
        val attrs = Robolectric.buildAttributeSet().build()

        // One row for each view type shown here; the CHECKBOX row passes isChecked by name, and
        // texts later prints it together with its checked state.
        val listAdapter = ListAdapter()
        listAdapter.rows.add(Row(RowViewType.BASIC, "Basic row"))
        listAdapter.rows.add(Row(RowViewType.SUBTITLE, "Subtitle row", "its subtitle"))
        listAdapter.rows.add(Row(RowViewType.RIGHT_DETAIL, "Right detail row", "its detail"))
        listAdapter.rows.add(Row(RowViewType.CHECKBOX, "Checkbox row", isChecked = true))
        // The RecyclerView creates row views only once it has been laid out, which happens after
        // setContentView and idle below, so its children are read only after that.
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = listAdapter

        val pageControl = PageControl(activity)
        // Three dots, two colour resources, and index 1 (the middle dot) made current; the later
        // sampling at (4, 4) of each dot shows which colour each one received.
        pageControl.setup(3, R.color.st_disabledText, R.color.st_link)
        pageControl.currentPageIndex = 1
        val iconTextDetailView = IconTextDetailView(activity)
        iconTextDetailView.setIconResId(android.R.drawable.ic_menu_info_details)
        iconTextDetailView.setText("Storage")
        // The detail is set to an empty string further down, to show how the detail label's
        // visibility reacts.
        iconTextDetailView.setDetailText("12 MB")
        val circleView = CircleView(activity)
        circleView.setFillColorResId(R.color.st_link)
        circleView.setStrokeColorResId(R.color.st_text)
        // The circle is added at 48 by 48 pixels, so pixel(24, 24) samples its centre and
        // pixel(44, 24) a point 4 pixels in from the right edge, where the printout reports the
        // ring.
        circleView.setStrokeWidth(4f)
        val calendarView = ScrollCalendarView(activity, attrs)
        val datePicker = OverlapDatePicker(activity, attrs)
        val timePicker = OverlapTimePicker(activity, attrs)
        val defaultView = DefaultView(activity, attrs)

        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.addView(recyclerView)
        content.addView(pageControl)
        content.addView(iconTextDetailView)
        // Only the circle gets a fixed size; every other child takes the layout's default
        // parameters.
        content.addView(circleView, LinearLayout.LayoutParams(48, 48))
        content.addView(calendarView)
        content.addView(defaultView)
        content.addView(datePicker)
        content.addView(timePicker)
        // A ScrollView measures its child without a height limit, so views far down the column
        // still get their natural height instead of whatever space is left.
        val scrollView = ScrollView(activity)
        scrollView.addView(content)
        activity.setContentView(scrollView)
        // Runs queued main-thread work over one second of simulated time, so layout, posted
        // runnables and short animations are finished before anything is read.
        idle()

        // Visits only the row views the RecyclerView has attached after layout.
        for (i in 0 until recyclerView.childCount) printTexts("ListAdapter row $i", recyclerView.getChildAt(i))
        println("PageControl: ${pageControl.childCount} dots, colours " +
            (0 until pageControl.childCount).joinToString { hex(pixel(pageControl.getChildAt(it), 4, 4)) })
        printTexts("IconTextDetailView", iconTextDetailView)
        iconTextDetailView.setDetailText("")
        // isShown is true only when the label and all its ancestors are visible and attached, so
        // this line reports whether an empty detail hides the label.
        println("  after setDetailText(\"\") the detail is visible: ${iconTextDetailView.findViewById<View>(R.id.st_detailTextLabel).isShown}")
        println("CircleView: fill ${hex(pixel(circleView, 24, 24))}, ring ${hex(pixel(circleView, 44, 24))}")
        // The month heading is read before and after moving back one month without animation; idle
        // in between lets the change take effect.
        val monthButton = calendarView.findViewById<Button>(R.id.yearMonthButton)
        print("ScrollCalendarView shows ${monthButton.text}")
        calendarView.moveToPreviousMonthAnimated(false)
        idle()
        println(", after moveToPreviousMonthAnimated ${monthButton.text}")
        println("DefaultView: ${defaultView.messageButton.text}")

        datePicker.setTitle("Pick a day")
        // The done callback prints the date the picker hands back when doneButton is clicked
        // below; idle after the click runs any main-thread work it posted.
        datePicker.presentWithInitialDate(null, false, { _, date -> println("  OverlapDatePicker done: $date") }, null)
        printTexts("OverlapDatePicker", datePicker)
        datePicker.findViewById<Button>(R.id.doneButton).performClick()
        idle()
        timePicker.setTitle("Pick a time")
        // ClockTime(9, 30) is the starting time, and the callback receives the picked value when
        // done is clicked.
        timePicker.present(ClockTime(9, 30), false, { println("  OverlapTimePicker done: $it") }, null)
        printTexts("OverlapTimePicker", timePicker)
        timePicker.findViewById<Button>(R.id.doneButton).performClick()
        idle()

        // A separate activity; its decor view holds the whole window, so everything it shows is
        // printed.
        val about = Robolectric.buildActivity(ExampleAboutActivity::class.java).setup().get()
        printTexts("AboutBaseActivity", about.window.decorView)

        // createIntent packs these values into the intent that buildActivity hands to the editor;
        // the texts printed next show which of them appear on screen.
        val intent = TextEditorActivity.createIntent(activity, "Hello", "Memo", 200, "Save", "Discard?", "")
        val editor = Robolectric.buildActivity(TextEditorActivity::class.java, intent).setup().get()
        printTexts("TextEditorActivity", editor.window.decorView)
        // After new text goes into the field and done is clicked, the shadow reports the result
        // code and intent the activity set, and KEY_TEXT reads the text back from that intent.
        editor.editTextView.setText("Hello, toolbox")
        editor.doneButton.performClick()
        val ok = shadowOf(editor).resultCode == AppCompatActivity.RESULT_OK
        println("  Save returns${if (ok) "" else " (not OK)"}: " + shadowOf(editor).resultIntent.getStringExtra(TextEditorActivity.KEY_TEXT))

        // Each listener method prints which button was taken; the positive button is clicked
        // below, and idle runs the dialog's click handling and dismissal.
        val dialog = AlertDialogFactory.createConfirmDialog(activity, "Delete the memo?",
            android.R.string.ok, android.R.string.cancel, object : AlertDialogFactory.ConfirmListener {
                override fun onClickCancel() = println("  confirm dialog: Cancel")
                override fun onClickOK() = println("  confirm dialog: OK")
            })
        dialog.show()
        printTexts("AlertDialogFactory", dialog.window!!.decorView)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // 200 records, 60 cached from index 40, pages of 20: scrolled up to 30, then down to 80.
        for (position in listOf(30, 80)) {
            // The cache starts at index 40 and holds 60 records, so it covers 40 to 99; position
            // 30 lies before it and 80 inside it, each given as a range of length 1.
            val params = STDayRecordReadUtils.Params(Range(40, 60), Range(position, 1), 20)
            val utils = STDayRecordReadUtils(params)
            // The head and tail calculations both start from the same whole range for a total of
            // 200; str prints any null range as none.
            val whole = utils.calcNeedsWholeRange(200)
            val head = utils.calcNeedsHeadRangeWithWholeRange(whole)
            val tail = utils.calcNeedsTailRangeWithWholeRange(whole)
            println("STDayRecordReadUtils at $position: whole ${str(whole)}, load head ${str(head.headRange)}" +
                " drop cache offsets ${str(head.removeTailRange)}, load tail ${str(tail.tailRange)}" +
                " drop cache offsets ${str(tail.removeHeadRange)}")
        }
    }

    /**
     * Advances the main looper by one second, running every task due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Prints a range as its location and bottom(); null prints as none.
     */
    private fun str(range: Range?) = if (range == null) "none" else "${range.location}..${range.bottom()}"

    /**
     * %08X writes the ARGB colour as eight upper-case hex digits, so opaque white prints as
     * #FFFFFFFF.
     */
    private fun hex(color: Int) = String.format("#%08X", color)

    /** The colour the view draws at (x, y). */
    private fun pixel(view: View, x: Int, y: Int): Int {
        // The bitmap takes the view's laid-out size, so the view must be measured and laid out
        // first; a width or height of zero makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(x, y)
    }

    /** The texts a view shows, checkboxes with their state. */
    private fun texts(view: View): List<String> = when {
        // A view that is not visible cuts off its whole subtree. CompoundButton is tested before
        // TextView because it is a TextView subclass and would otherwise lose its checked state.
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is CompoundButton -> listOf("${view.text} (checked ${view.isChecked})")
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Joins all of a view's texts on one line, separated by " | ".
     */
    private fun printTexts(label: String, view: View) = println("$label: ${texts(view).joinToString(" | ")}")
}
