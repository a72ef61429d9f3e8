/*
 * Shows an on-screen decimal keypad that slides up over a dimming overlay, lets the user build a
 * number key by key, and reports the result through a Listener. present seeds the value and
 * attaches the listener. Key presses from DecimalKeypadAdapter flow through GridAdapterListener
 * into currentValueString, the raw typed text in the default locale's format without grouping,
 * while decimalLabel shows a grouped rendering of it. After each edit, updateViewState recolors
 * the label and enables Done only for a valid value; dismiss hides the view and detaches the
 * listener.
 */
package net.quaravex.sttoolbox.view.keypad

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import java.util.regex.Pattern
import net.quaravex.sttoolbox.R

class DecimalKeypadView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * When true, an empty entry counts as valid and the Clear key is enabled.
     */
    var allowsEmptyValue: Boolean = false
    /**
     * Most digits allowed before the separator; set only through the maxValue setter.
     */
    private var maxLength: Int = 0
    /**
     * True from present until the first number key, so that key replaces the preset value instead
     * of appending to it.
     */
    private var isBeforeInputMode: Boolean = false

    var maxValue: Number = 0
        set(maxValue) {
            field = maxValue
            // Counts the digits of maxValue's integer part: 500 gives floor(2.69)+1 = 3, 1000
            // gives 3+1 = 4, and Integer.MAX_VALUE gives 10.
            this.maxLength = Math.floor(Math.log10(maxValue.toDouble())).toInt() + 1
        }

    var minValue: Number = 0
    private var currentValueString: String = ""

    var minFractionDigits: Int = 0
    var maxFractionDigits: Int = 0
    var autoDismiss: Boolean = true
    private var isCancelled: Boolean = false
    private val textColor = Color.BLACK
    private val invalidTextColor = Color.GRAY

    private val locale: Locale
    val decimalSeparator: String

    private val gridView: GridView
    private val gridAdapter: DecimalKeypadAdapter
    private val decimalLabel: TextView
    private val prefixLabel: TextView
    private val suffixLabel: TextView
    private val overlapButton: Button
    private val contentBGView: View

    private var listener: Listener? = null

    private val plainNumberFormat: NumberFormat

    private val displayNumberFormat: NumberFormat

    init {
        val inflater = LayoutInflater.from(context)
        // Attaches the layout to this view, so the findViewById calls below can find its children.
        inflater.inflate(R.layout.st_decimal_keypad_view, this, true)

        locale = Locale.getDefault()
        decimalSeparator = localizedDecimalSeparator(locale)

        gridView = findViewById(R.id.st_gridView)
        gridAdapter = DecimalKeypadAdapter(getContext(), decimalSeparator)
        gridView.adapter = gridAdapter

        decimalLabel = findViewById(R.id.st_decimalLabel)
        prefixLabel = findViewById(R.id.st_prefixLabel)
        suffixLabel = findViewById(R.id.st_suffixLabel)
        overlapButton = findViewById(R.id.st_overlapButton)
        overlapButton.setOnClickListener(OnOverlapClickListener())

        contentBGView = findViewById(R.id.st_contentBGView)

        plainNumberFormat = NumberFormat.getNumberInstance(locale)
        // Grouping stays off so currentValueString holds only digits and the separator, which
        // checkInputLength and the display code rely on.
        plainNumberFormat.isGroupingUsed = false
        displayNumberFormat = NumberFormat.getNumberInstance(locale)
        displayNumberFormat.isGroupingUsed = true

        // Goes through the setter, so maxLength starts at 10.
        maxValue = Integer.MAX_VALUE
        prefixLabel.text = ""
        suffixLabel.text = ""
        overlapButton.setBackgroundColor(ContextCompat.getColor(context, R.color.st_disabledBG))
        // Replaces the listener set a few lines above; both cancel.
        overlapButton.setOnClickListener { performCancel() }
        gridAdapter.setListener(GridAdapterListener())

        // Hidden until present is called.
        visibility = View.INVISIBLE
    }

    fun present(value: Number?, animated: Boolean, listener: Listener) {
        // A dismiss still fading out ends now, so it cannot hide the keypad after this.
        overlapButton.animate().cancel()
        contentBGView.animate().cancel()
        this.listener = listener
        if (value != null) {
            // The preset value is shown with the configured fraction digits, e.g. 2.5 with min 2
            // becomes "2.50".
            currentValueString = plainFormatNumber(value, minFractionDigits, maxFractionDigits)
            decimalLabel.text = displayStringFromValueString(currentValueString)
        } else {
            currentValueString = ""
            decimalLabel.text = ""
        }

        isBeforeInputMode = true
        // The point key is enabled whenever fractions are allowed.
        gridAdapter.pointButtonItem.isEnabled = maxFractionDigits > 0
        if (animated) {
            overlapButton.alpha = 0.0f
            // Starts the panel one full height below its resting place so it slides up into view.
            contentBGView.translationY = contentBGView.height.toFloat()
            visibility = View.VISIBLE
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
            overlapButton.alpha = 1.0f
            contentBGView.translationY = 0.0f
            visibility = View.VISIBLE
        }

        updateViewState()
    }

    fun dismiss(animated: Boolean) {
        if (animated) {
            // The view is hidden only when the overlay fade ends or is cancelled, so the panel can
            // slide down while still visible.
            overlapButton.animate().setDuration(ANIM_DURATION.toLong()).alpha(0f).setListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.INVISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                    visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            contentBGView.animate()
                    .setDuration(ANIM_DURATION.toLong())
                    .translationY(contentBGView.height.toFloat())
        } else {
            visibility = View.INVISIBLE
        }

        // Cleared at once, so key presses during the fade-out reach no listener.
        this.listener = null
    }

    /* private */

    private fun performDone() {
        // An empty entry reports null; anything else is parsed, with a trailing separator dropped.
        val value = if (currentValueString.length > 0) numberFromString(currentValueString) else null
        this.listener?.onDone(value, false)
        // With autoDismiss off the keypad stays up and keeps its listener, so input can go on
        // after Done.
        if (autoDismiss) {
            dismiss(true)
        }
    }

    private fun performCancel() {
        // The listener hears onCancel before dismiss clears it.
        this.listener?.onCancel()
        dismiss(true)
    }

    private fun performClear() {
        decimalLabel.text = ""
        currentValueString = ""
        updateViewState()
        // Reported on every clear, even when the entry was already empty.
        this.listener?.onChangeValue(null)
    }

    private fun plainFormatNumber(number: Number, minFractionDigits: Int, maxFractionDigits: Int): String {
        // Sets the fraction limits on the shared plain formatter; they stay set for later calls.
        plainNumberFormat.minimumFractionDigits = minFractionDigits
        plainNumberFormat.maximumFractionDigits = maxFractionDigits
        return plainNumberFormat.format(number)
    }

    private fun numberFromString(valueString: String): Number {
        var valueString = valueString
        // A trailing separator, as after typing "12.", is dropped so the text parses as 12.
        if (valueString.endsWith(decimalSeparator)) {
            valueString = valueString.substring(0, valueString.length - 1)
        }

        var number: Number? = null
        try {
            // The parsed result is a Long for whole values and a Double otherwise, which is what
            // isValueInRange branches on.
            number = plainNumberFormat.parse(valueString)
        } catch (e: ParseException) {
        }

        // Unparseable text, such as an empty integer part, yields 0 rather than null.
        return number ?: 0
    }

    private fun displayStringFromValueString(valueString: String): String {
        // Only the integer part is reformatted with grouping; the typed fraction is copied as is
        // so trailing zeros stay visible, e.g. "1234.50" shows as "1,234.50" in an English locale.
        val separatorIndex = valueString.indexOf(decimalSeparator)
        if (separatorIndex >= 0) {
            val intPart = valueString.substring(0, separatorIndex)
            val decPart = valueString.substring(separatorIndex + 1)
            val intNumber = numberFromString(intPart)
            var result = displayNumberFormat.format(intNumber)
            result += decimalSeparator
            result += decPart
            return result
        }
        return displayNumberFormat.format(valueString.toLong())
    }

    private fun updateViewState() {
        val isValidValue = isValidInputValue()
        decimalLabel.setTextColor(if (isValidValue) textColor else invalidTextColor)

        // Clear follows allowsEmptyValue alone, not the current value.
        gridAdapter.clearButtonItem.isEnabled = allowsEmptyValue
        gridAdapter.doneButtonItem.isEnabled = isValidValue
        // Makes the grid redraw so the changed enabled states show.
        gridAdapter.notifyDataSetChanged()
    }

    private fun isValidInputValue(): Boolean {
        if (currentValueString.length > 0) {
            val number = numberFromString(currentValueString)
            return if (number != null) {
                isValueInRange(number)
            } else allowsEmptyValue
        }
        return allowsEmptyValue
    }

    private fun isValueInRange(number: Number): Boolean {
        // Whole values compare as longs and fractional ones as doubles.
        if (number is Int || number is Long) {
            if (number.toLong() < minValue.toLong()) {
                return false
            }
            if (number.toLong() > maxValue.toLong()) {
                return false
            }
        } else if (number is Float || number is Double) {
            if (number.toDouble() < minValue.toDouble()) {
                return false
            }
            if (number.toDouble() > maxValue.toDouble()) {
                return false
            }
        } else {
            // Other number types are logged and then treated as in range.
            Log.e(javaClass.name, "Unsupported number type.")
        }

        return true
    }

    private fun checkInputLength(valueString: String): Boolean {
        var lengthBeforeDP = 0
        var lengthAfterDP = 0
        val separatorIndex = valueString.indexOf(decimalSeparator)
        if (separatorIndex >= 0) {
            lengthBeforeDP = separatorIndex
            lengthAfterDP = valueString.length - lengthBeforeDP - 1
        } else {
            lengthBeforeDP = valueString.length
        }

        if (lengthBeforeDP > maxLength) {
            return false
        }

        // E.g. with maxLength 3 and maxFractionDigits 2, "123.45" passes, while "1234" and
        // "123.456" fail and leave the entry unchanged.
        return !(lengthAfterDP > 0 && lengthAfterDP > maxFractionDigits)
    }

    /* setters */

    var prefix: String = ""
        set(prefix) {
            field = prefix
            prefixLabel.text = prefix
        }

    var suffix: String = ""
        set(suffix) {
            field = suffix
            suffixLabel.text = suffix
        }

    fun setDoneButtonTitle(title: String) {
        // The title change shows only after the grid is redrawn.
        gridAdapter.doneButtonItem.title = title
        gridAdapter.notifyDataSetChanged()
    }

    /* inner classes */

    interface Listener {
        fun onCancel()
        /**
         * value is null when the entry was empty; performDone always passes false for isCancelled.
         */
        fun onDone(value: Number?, isCancelled: Boolean)
        /**
         * Called with null when the entry is cleared.
         */
        fun onChangeValue(value: Number?)
    }

    private inner class OnOverlapClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            performCancel()
        }
    }

    private inner class GridAdapterListener : DecimalKeypadAdapter.Listener {
        override fun onClickButton(buttonItem: DecimalKeypadButtonItem) {
            // Read before the key is applied so the new value can be compared with it.
            val previousValue = numberFromString(currentValueString)
            if (buttonItem.buttonType == DecimalKeypadButtonItem.ButtonType.Done) {
                performDone()
            } else if (buttonItem.buttonType == DecimalKeypadButtonItem.ButtonType.Cancel) {
                performCancel()
            } else if (buttonItem.buttonType == DecimalKeypadButtonItem.ButtonType.Clear) {
                performClear()
            } else if (buttonItem.buttonType == DecimalKeypadButtonItem.ButtonType.Number || buttonItem.buttonType == DecimalKeypadButtonItem.ButtonType.Point || buttonItem.buttonType == DecimalKeypadButtonItem.ButtonType.DoubleZero) {
                onClickNumberButton(buttonItem)
                if (listener != null) {
                    val newValue = numberFromString(currentValueString)
                    // Compares the parsed numbers, not the text, so typing the separator after
                    // "12" changes nothing and sends no callback.
                    val valueChanged = if (previousValue != null) previousValue != newValue else newValue != null
                    if (valueChanged) {
                        listener!!.onChangeValue(newValue)
                    }
                }
            }
        }

        private fun onClickNumberButton(buttonItem: DecimalKeypadButtonItem) {
            if (isBeforeInputMode) {
                // The first number key after present starts a fresh entry.
                currentValueString = ""
                isBeforeInputMode = false
            }

            var newString = currentValueString
            if (buttonItem.buttonType == DecimalKeypadButtonItem.ButtonType.Number) {
                newString += (buttonItem as DecimalKeypadNumberButtonItem).number
            } else if (buttonItem.buttonType == DecimalKeypadButtonItem.ButtonType.DoubleZero) {
                newString += "00"
            } else if (buttonItem.buttonType == DecimalKeypadButtonItem.ButtonType.Point) {
                newString += decimalSeparator
            }

            try {
                // Leading zeros are stripped, so "05" becomes "5", and an all-zero string such as
                // "00" becomes "0".
                val matcher = Pattern.compile("^[0]+").matcher(newString)
                newString = matcher.replaceFirst("")
                if (newString.length == 0) {
                    newString = "0"
                }
            } catch (e: Exception) { }

            if (!checkInputLength(newString)) {
                // An over-long entry is dropped silently and the previous text stays.
                return
            }

            currentValueString = newString
            decimalLabel.text = displayStringFromValueString(currentValueString)
            updateViewState()
        }
    }

    companion object {
        /**
         * Duration in milliseconds for the fade and slide animations.
         */
        private val ANIM_DURATION = 200

        private fun localizedDecimalSeparator(locale: Locale): String {
            val symbols = DecimalFormatSymbols.getInstance(locale)
            // The default locale's decimal separator, e.g. "." in English and "," in German, used
            // for typing, parsing and display.
            return symbols.decimalSeparator.toString()
        }
    }
}
