package net.quaravex.sttoolbox.view.keypad

/**
 * A digit key; its title is the digit.
 */
class DecimalKeypadNumberButtonItem(val number: Int) : DecimalKeypadButtonItem(ButtonType.Number, number.toString())
