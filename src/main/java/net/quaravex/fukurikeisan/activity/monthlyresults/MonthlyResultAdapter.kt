/*
 * Feeds a ListView with a flattened schedule. init appends each yearly result followed by its
 * monthly results, so two years of twelve months give 26 items, with headers at 0 and 13.
 * getItemViewType and getView split items the same way: year header, month below 12, or December
 * row. This lets ListView hand back a convertView of the matching class, so the casts hold.
 */
package net.quaravex.fukurikeisan.activity.monthlyresults

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.lib.calculator.CalcMonthlyResult
import net.quaravex.fukurikeisan.lib.calculator.CalcResult
import net.quaravex.fukurikeisan.lib.calculator.CalcYearlyResult

class MonthlyResultAdapter(
        private val context: Context,
        private val condition: CalcCondition,
        private val result: CalcResult) : BaseAdapter() {

    private val items = mutableListOf<Any>()

    private enum class RowTypes {
        Section,
        Month,
        December
    }

    init {
        result.yearlyResults.forEach { res ->
            items.add(res)
            res.monthlyResults.forEach { m ->
                items.add(m)
            }
        }
    }

    /**
     * Any month of 12 or more counts as December.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val type = when (item) {
            is CalcYearlyResult -> RowTypes.Section
            else -> if ((item as CalcMonthlyResult).month < 12) RowTypes.Month else RowTypes.December
        }
        return type.ordinal
    }

    /**
     * Three types give ListView a separate recycle pool for each row class.
     */
    override fun getViewTypeCount(): Int {
        return RowTypes.values().size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = items[position]
        return when (item) {
            is CalcYearlyResult -> {
                val view = convertView ?: SectionHeaderView(context)
                (view as SectionHeaderView).setup(item.year)
                view
            }
            is CalcMonthlyResult -> {
                if (item.month < 12) {
                    val view = convertView ?: MonthRowView(context)
                    (view as MonthRowView).setup(item)
                    view
                } else {
                    val view = convertView ?: EndOfYearMonthRowView(context)
                    (view as EndOfYearMonthRowView).setup(item, items[position - 1] as CalcMonthlyResult, condition)
                    view
                }
            }
            else -> convertView!!
        }
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
