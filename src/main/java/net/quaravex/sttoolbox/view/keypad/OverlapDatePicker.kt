/*
 * Shows a full-screen overlay with a DatePicker on a panel that slides up over a dimmed backdrop,
 * and reports the result through a done callback or a cancel callback. presentWithInitialDate
 * stores the callbacks, sets the picker's date and range, and shows the view. Each date change
 * reruns updateView, which works out the first and last pickable days of the shown month for two
 * shortcut buttons. Done, Cancel and a tap on the backdrop each hide the view with an animation,
 * then clear both callbacks and run the matching one.
 */
package net.quaravex.sttoolbox.view.keypad

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Date
import net.quaravex.sttoolbox.R
import net.quaravex.sttoolbox.core.CalendarUtils
import net.quaravex.sttoolbox.core.DateFormatUtils

class OverlapDatePicker(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private val overlapButton: Button
    private val contentBGView: View
    private val datePicker: DatePicker
    private val doneButton: Button
    private val cancelButton: Button
    private val firstDayOfMonthButton: Button
    private val lastDayOfMonthButton: Button
    private val titleView: TextView

    private var isCancelled: Boolean = false

    private lateinit var pickableFirstDayOfMonth: Date
    private lateinit var pickableLastDayOfMonth: Date

    private var doneBlock: ((view: OverlapDatePicker, date: Date) -> Unit)? = null
    private var cancelBlock: ((view: OverlapDatePicker) -> Unit)? = null

    /**
     * These defaults are fixed when the view is built, so the default maximum is the start of the
     * day the view was created.
     */
    private var minDate: Date = CalendarUtils.getDate(2000, 1, 1)
    private var maxDate: Date = CalendarUtils.getBeginningOfDay(Date())

    init {

        // Inflating with attachToRoot true adds the layout's children to this FrameLayout, and the
        // findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.st_overlap_date_picker, this, true)

        overlapButton = findViewById(R.id.st_overlapButton)
        contentBGView = findViewById(R.id.st_contentBGView)
        datePicker = findViewById(R.id.st_datePicker)
        doneButton = findViewById(R.id.doneButton)
        cancelButton = findViewById(R.id.cancelButton)
        firstDayOfMonthButton = findViewById(R.id.firstDayOfMonthButton)
        lastDayOfMonthButton = findViewById(R.id.lastDayOfMonthButton)
        titleView = findViewById(R.id.titleView)

        initButtons()
        updateView()
        // The view stays hidden until presentWithInitialDate makes it visible.
        visibility = View.INVISIBLE
    }

    private fun initButtons() {
        val appContext = context.applicationContext
        val resources = appContext.resources
        val packageName = appContext.packageName

        // The backdrop is a button, so a tap outside the panel works the same as Cancel.
        overlapButton.setBackgroundColor(ContextCompat.getColor(context, R.color.st_disabledBG))
        overlapButton.setOnClickListener{ onClickCancelButton() }

        var resourceName = "done"
        // The label is looked up by name in the app's package; if no such string exists,
        // getIdentifier returns 0 and getString throws.
        doneButton.text = resources.getString(resources.getIdentifier(resourceName, "string", packageName))
        doneButton.setOnClickListener{ onClickDoneButton() }

        resourceName = "cancel"
        cancelButton.text = resources.getString(resources.getIdentifier(resourceName, "string", packageName))
        cancelButton.setOnClickListener{ onClickCancelButton() }

        firstDayOfMonthButton.setOnClickListener{ onClickFirstDayOfMonthButton() }
        lastDayOfMonthButton.setOnClickListener{ onClickLastDayOfMonthButton() }
    }

    private fun updateView() {

        // The first day is not clamped to minDate, but the last day is clamped to maxDate. For
        // example, if maxDate is the 12th of the shown month, the last-day button shows the 12th
        // rather than the month's end.
        pickableFirstDayOfMonth = CalendarUtils.getFirstDayOfMonth(getPickerCurrentDate())
        pickableLastDayOfMonth = CalendarUtils.getLastDayOfMonth(pickableFirstDayOfMonth).run {
            if (time > maxDate.time) maxDate else this
        }

        firstDayOfMonthButton.text = DateFormatUtils.localizedFormatForMonthDay(pickableFirstDayOfMonth)
        lastDayOfMonthButton.text = DateFormatUtils.localizedFormatForMonthDay(pickableLastDayOfMonth)
    }

    private fun clearBlocks() {
        doneBlock = null
        cancelBlock = null
    }

    /**
     * Builds midnight of the selected day. DatePicker and Calendar both count months from 0, so
     * the month passes straight through.
     */
    private fun getPickerCurrentDate(): Date {
        return CalendarUtils.defaultCalendar().run {
            set(datePicker.year, datePicker.month, datePicker.dayOfMonth, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
            time
        }
    }

    /**
     * Set DatePicker Title.
     *
     * @param title DatePicker title.
     */
    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setDoneButonTitle(title: String) {
        doneButton.text = title
    }

    /**
     * The range reaches the DatePicker only on the next presentWithInitialDate call.
     */
    fun setMinMaxDate(minDate: Date, maxDate: Date) {
        this.minDate = CalendarUtils.getBeginningOfDay(minDate)
        this.maxDate = CalendarUtils.getBeginningOfDay(maxDate)
    }

    /**
     * set initial date to DatePicker and Show this View.
     *
     * @param initialDate The date to display first.
     * @param animated Use Animation, or not.
     * @param done completion block when tap Done Button.
     * @param cancel completion block when tap Cancel Button.
     */
    fun presentWithInitialDate(initialDate: Date?,
                                animated: Boolean,
                                done: ((view: OverlapDatePicker, date: Date) -> Unit)?,
                                cancel: ((view: OverlapDatePicker) -> Unit)?) {

        // A dismiss still fading out ends now, so its completion runs with the old blocks.
        overlapButton.animate().cancel()
        contentBGView.animate().cancel()

        // set blocks
        doneBlock = done
        cancelBlock = cancel

        isCancelled = false

        // init datePicker
        val cal = CalendarUtils.defaultCalendar().apply {
            // A null initial date opens the picker on the current date.
            time = initialDate ?: Date()
        }

        // The listener attached here makes every later change to the date call updateView.
        datePicker.init(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH], datePickerListener)
        datePicker.minDate = minDate.time
        datePicker.maxDate = maxDate.time

        if (animated) {
            // start animation
            overlapButton.alpha = 0.0f
            // Shifts the panel down by its own height so that it slides in from below. If the
            // panel has not been laid out yet, its height is 0 and it appears without sliding.
            contentBGView.translationY = contentBGView.height.toFloat()
            visibility = View.VISIBLE

            // Setting the listener to null removes the listener from an earlier dismiss, which
            // would otherwise hide the view and run old callbacks when this animation ends.
            overlapButton
                .animate()
                .setDuration(ANIM_DURATION.toLong())
                .alpha(1.0f)
                .setListener(null)

            contentBGView
                .animate()
                .setDuration(ANIM_DURATION.toLong())
                .translationY(0.0f)
                .setListener(null)
        } else {
            // no animation
            overlapButton.alpha = 1.0f
            contentBGView.translationY = 0.0f
            visibility = View.VISIBLE
        }

        // Refreshes the shortcut buttons for the date that was just set.
        updateView()
    }


    /**
     * This property is initialised after the init block runs, so nothing called from init may use
     * it.
     */
    private val datePickerListener = DatePicker.OnDateChangedListener {
        _, _, _, _ -> updateView()
    }

    /**
     * Both callbacks are cleared without being run, and then only the given completion is invoked.
     */
    fun dismissAnimated(animated: Boolean, completion: (() -> Unit)?) {
        dismissAnimatedInternal(animated) {
            clearBlocks()
            completion?.invoke()
        }
    }

    /**
     * Only the backdrop animation carries the listener, so the completion runs once per animated
     * dismiss, whether the animation ends or is cancelled.
     */
    private fun dismissAnimatedInternal(animated: Boolean, completion: (() -> Unit)?) {
        if (animated) {
            overlapButton
                .animate()
                .setDuration(ANIM_DURATION.toLong())
                .alpha(0.0f)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        visibility = View.INVISIBLE
                        completion?.invoke()
                    }

                    // A cancel from presentWithInitialDate lands here. The view is hidden at that
                    // point, but present makes it visible again right after.
                    override fun onAnimationCancel(animation: Animator) {
                        visibility = View.INVISIBLE
                        completion?.invoke()
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })

            contentBGView
                .animate()
                .setDuration(ANIM_DURATION.toLong())
                .translationY(contentBGView.height.toFloat())
        } else {
            // no animation.
            visibility = View.INVISIBLE
            completion?.invoke()
        }
    }

    private fun performDoneBlockWithDate(date: Date) {
        // The block is copied and cleared before it runs, so it runs at most once. A callback that
        // presents the picker again can install new blocks without them being wiped.
        val block = doneBlock
        clearBlocks()
        block?.invoke(this, date)
    }

    private fun performCancelBlock() {
        val block = cancelBlock
        clearBlocks()
        block?.invoke(this)
    }

    private fun onClickDoneButton() {
        dismissAnimatedInternal(true) {
            // The date is read when the animation ends, not when the button is tapped.
            performDoneBlockWithDate(getPickerCurrentDate())
        }
    }

    private fun onClickCancelButton() {
        // Set only on this path and reset by presentWithInitialDate.
        isCancelled = true
        dismissAnimatedInternal(true) {
            performCancelBlock()
        }
    }

    private fun onClickFirstDayOfMonthButton() {
        val cal = CalendarUtils.defaultCalendar().apply {
            time = pickableFirstDayOfMonth
        }
        // updateDate fires the date listener. The month does not change, so the button labels stay
        // the same.
        datePicker.updateDate(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
    }

    private fun onClickLastDayOfMonthButton() {
        val cal = CalendarUtils.defaultCalendar().apply {
            time = pickableLastDayOfMonth
        }
        datePicker.updateDate(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
    }

    companion object {
        /**
         * Duration in milliseconds for each show and dismiss animation.
         */
        const val ANIM_DURATION = 200
    }
}
