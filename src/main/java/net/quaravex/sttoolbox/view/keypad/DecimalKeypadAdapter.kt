/*
 * Supplies a fixed list of fifteen key items to a grid and turns each into a Button whose clicks
 * go to one listener. The point, clear and done items are exposed so the owner can retitle or
 * disable them. A key's isEnabled is read both when its button is drawn and again at click time.
 */
package net.quaravex.sttoolbox.view.keypad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.Button
import net.quaravex.sttoolbox.R

/**
 * The keys of the DecimalKeypadView's three-column grid, row by row:
 * 7 8 9 / 4 5 6 / 1 2 3 / 0 00 point / Clear Cancel Done.
 */
class DecimalKeypadAdapter(private val context: Context, decimalSeparator: String) : BaseAdapter() {

    /**
     * Titled with the separator the caller passes, e.g. "," where the locale writes decimals with
     * a comma.
     */
    val pointButtonItem = DecimalKeypadButtonItem(DecimalKeypadButtonItem.ButtonType.Point, decimalSeparator)
    val clearButtonItem = DecimalKeypadButtonItem(DecimalKeypadButtonItem.ButtonType.Clear, context.getString(R.string.st_clear))
    val doneButtonItem = DecimalKeypadButtonItem(DecimalKeypadButtonItem.ButtonType.Done, context.getString(R.string.done))
    private val cancelButtonItem = DecimalKeypadButtonItem(DecimalKeypadButtonItem.ButtonType.Cancel, context.getString(R.string.cancel))

    /**
     * Positions index this list directly and run row by row over three columns, so position 10 is
     * the "00" key and 14 is Done.
     */
    private val items: List<DecimalKeypadButtonItem> = listOf(
            DecimalKeypadNumberButtonItem(7), DecimalKeypadNumberButtonItem(8), DecimalKeypadNumberButtonItem(9),
            DecimalKeypadNumberButtonItem(4), DecimalKeypadNumberButtonItem(5), DecimalKeypadNumberButtonItem(6),
            DecimalKeypadNumberButtonItem(1), DecimalKeypadNumberButtonItem(2), DecimalKeypadNumberButtonItem(3),
            DecimalKeypadNumberButtonItem(0), DecimalKeypadButtonItem(DecimalKeypadButtonItem.ButtonType.DoubleZero, "00"), pointButtonItem,
            clearButtonItem, cancelButtonItem, doneButtonItem)

    /**
     * Null until setListener; clicks before then are dropped.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): DecimalKeypadButtonItem = items[position]

    /**
     * The list never changes, so a key's position serves as its stable ID.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled Button is reused; a new one fills its column's width at the keypad's fixed
        // key height.
        val button = convertView as? Button ?: Button(context).apply {
            layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.st_keypadButtonHeight))
        }
        // Title, state and listener are set on every call, so a recycled button shows this key.
        val item = items[position]
        button.text = item.title
        button.isEnabled = item.isEnabled
        button.setOnClickListener {
            // isEnabled may change after the button was drawn; checking here keeps a now-disabled
            // key from firing before the grid redraws.
            if (item.isEnabled) {
                listener?.onClickButton(item)
            }
        }
        return button
    }

    interface Listener {
        fun onClickButton(buttonItem: DecimalKeypadButtonItem)
    }
}
