package net.quaravex.sttoolbox.view.keypad

/**
 * One key of the DecimalKeypadView. A disabled key is shown greyed and does not click.
 */
open class DecimalKeypadButtonItem(val buttonType: ButtonType, var title: String) {

    enum class ButtonType {
        Number, Point, DoubleZero, Done, Cancel, Clear
    }

    var isEnabled: Boolean = true
}
