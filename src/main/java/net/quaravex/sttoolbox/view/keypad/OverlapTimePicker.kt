/*
 * A modal overlay that lets the user choose an hour and minute on a TimePicker and returns the
 * choice through callbacks. The init block inflates the layout, wires the buttons and hides the
 * view. present stores a done block and a cancel block, seeds the picker and shows the overlay,
 * optionally fading the backdrop in while sliding the content panel up. Done, cancel or a tap on
 * the backdrop runs dismissInternal, whose completion invokes the matching stored block. Blocks
 * are cleared before they run, so each present delivers its result to at most one block, once.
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
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Date
import net.quaravex.sttoolbox.R
import net.quaravex.sttoolbox.core.CalendarUtils
import net.quaravex.sttoolbox.core.ClockTime

class OverlapTimePicker(context: Context, attrs: AttributeSet): FrameLayout(context, attrs) {

    private val overlapButton: Button
    private val contentBGView: View
    private val timePicker: TimePicker
    private val doneButton: Button
    private val cancelButton: Button
    private val currentTimeButton: Button
    private val minute00Button: Button
    private val minute15Button: Button
    private val minute30Button: Button
    private val minute45Button: Button
    private val titleView: TextView
    /**
     * Set by present and reset by clearBlocks; a null value means a tap ends the overlay with no
     * callback.
     */
    private var doneBlock: ((ClockTime) -> Unit)? = null
    private var cancelBlock: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.st_overlap_time_picker, this, true)

        overlapButton = findViewById(R.id.st_overlapButton)
        contentBGView = findViewById(R.id.st_contentBGView)

        timePicker = findViewById(R.id.st_timePicker)
        doneButton = findViewById(R.id.doneButton)
        cancelButton = findViewById(R.id.cancelButton)
        currentTimeButton = findViewById(R.id.currentTimeButton)

        minute00Button = findViewById(R.id.minute00Button)
        minute15Button = findViewById(R.id.minute15Button)
        minute30Button = findViewById(R.id.minute30Button)
        minute45Button = findViewById(R.id.minute45Button)

        titleView = findViewById(R.id.titleView)

        initButtons()
        updateView()
        // The overlay stays hidden until present makes it visible.
        visibility = View.INVISIBLE
    }

    private fun initButtons() {
        val applicationContext = context.applicationContext
        val resources = applicationContext.resources
        val packageName = applicationContext.packageName

        overlapButton.setBackgroundColor(ContextCompat.getColor(context, R.color.st_disabledBG))
        // A tap on the overlay button is handled as a cancel.
        overlapButton.setOnClickListener { onClickCancelButton() }

        // The string is looked up by name at runtime; getIdentifier returns 0 when no such
        // resource exists, and getString(0) then throws Resources.NotFoundException.
        val doneString = resources.getString(resources.getIdentifier("done", "string", packageName))
        doneButton.setText(doneString)
        doneButton.setOnClickListener { onClickDoneButton() }

        val cancelString = resources.getString(resources.getIdentifier("cancel", "string", packageName))
        cancelButton.setText(cancelString)
        cancelButton.setOnClickListener { onClickCancelButton() }

        // These keep the hour and replace only the minute, e.g. 9:52 becomes 9:15.
        minute00Button.setOnClickListener { timePicker.currentMinute = 0 }
        minute15Button.setOnClickListener { timePicker.currentMinute = 15 }
        minute30Button.setOnClickListener { timePicker.currentMinute = 30 }
        minute45Button.setOnClickListener { timePicker.currentMinute = 45 }

        currentTimeButton.setOnClickListener {
            val calendar = CalendarUtils.defaultCalendar()
            calendar.time = Date()
            // HOUR_OF_DAY is 0 to 23, so 3:05 PM sets hour 15 and minute 5.
            timePicker.currentHour = calendar.get(Calendar.HOUR_OF_DAY)
            timePicker.currentMinute = calendar.get(Calendar.MINUTE)
        }

    }

    private val datePickerListener: DatePicker.OnDateChangedListener =
        DatePicker.OnDateChangedListener { _, _, _, _ -> updateView() }

    private fun clearBlocks() {
        doneBlock = null
        cancelBlock = null
    }

    /**
     * Reads the hour and minute the picker shows at the moment of the call.
     */
    private fun getPickerCurrentTime(): ClockTime {
        val hour = timePicker.currentHour
        val minute = timePicker.currentMinute
        return ClockTime(hour, minute)
    }


    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setDoneButonTitle(title: String) {
        doneButton.text = title
    }

    fun present(initialTime: ClockTime?,
                animated: Boolean,
                done: ((ClockTime) -> Unit)?,
                cancel: (() -> Unit)?) {

        // A dismiss still fading out ends now, so its completion runs with the old blocks.
        overlapButton.animate().cancel()
        contentBGView.animate().cancel()

        // Any earlier blocks are dropped here without being called.
        this.doneBlock = done
        this.cancelBlock = cancel

        if (initialTime != null) {
            timePicker.currentHour = initialTime.hour
            timePicker.currentMinute = initialTime.minute
        } else {
            val current = ClockTime()
            timePicker.currentHour = current.hour
            timePicker.currentMinute = current.minute
        }

        if (animated) {
            overlapButton.alpha = 0.0f
            // The panel starts one panel height lower and slides up to 0; if the view has not been
            // laid out, height is 0 and no slide is seen.
            contentBGView.translationY = contentBGView.height.toFloat()
            visibility = View.VISIBLE

            overlapButton.animate()
                    .setDuration(ANIM_DURATION.toLong())
                    .alpha(1.0f)
                    .setListener(null)
            contentBGView.animate()
                    .setDuration(ANIM_DURATION.toLong())
                    .translationY(0f)
                    .setListener(null)
        } else {
            // Restores full opacity and position, since an animated dismiss leaves the overlay at
            // alpha 0 and the panel below view.
            overlapButton.alpha = 1.0f
            contentBGView.translationY = 0f
            visibility = View.VISIBLE
        }

        updateView()
    }

    /**
     * Clears both blocks without calling either.
     */
    fun dismiss(animated: Boolean, completion: (() -> Unit)?) {
        dismissInternal(animated) {
            clearBlocks()
            completion?.invoke()
        }
    }

    private fun dismissInternal(animated: Boolean, completion: (() -> Unit)?) {
        if (animated) {
            overlapButton.animate()
                    .setDuration(ANIM_DURATION.toLong())
                    .alpha(0.0f)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            visibility = View.INVISIBLE
                            completion?.invoke()
                        }

                        // Also hides and completes, so a dismiss cut short by present still
                        // delivers its result.
                        override fun onAnimationCancel(animation: Animator) {
                            visibility = View.INVISIBLE
                            completion?.invoke()
                        }

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
            contentBGView.animate()
                    .setDuration(ANIM_DURATION.toLong())
                    .translationY(contentBGView.height.toFloat())
        } else {
            visibility = View.INVISIBLE
            completion?.invoke()
        }
    }

    /**
     * The block is copied and the fields cleared before the call, so a block that calls present
     * again keeps the new blocks instead of having them wiped.
     */
    private fun performDoneBlockWithDate(time: ClockTime) {
        val block = doneBlock
        clearBlocks()
        block?.invoke(time)
    }

    private fun performCancelBlock() {
        val block = cancelBlock
        clearBlocks()
        block?.invoke()
    }

    private fun updateView() {}

    private fun onClickDoneButton() {
        // The time is read when the fade ends, after ANIM_DURATION, not at the moment of the tap.
        dismissInternal(true){
            val time = getPickerCurrentTime()
            performDoneBlockWithDate(time)
        }
    }

    private fun onClickCancelButton() {
        dismissInternal(true) { performCancelBlock() }
    }

    companion object {
        /**
         * Passed to setDuration, which takes milliseconds, so each animation lasts 200 ms.
         */
        const val ANIM_DURATION = 200
    }
}
