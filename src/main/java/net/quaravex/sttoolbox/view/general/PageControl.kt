/*
 * Horizontal, centered row of small CircleView dots, one per page, with the current page's dot in
 * a separate color. setup stores the page count and the two color resources, then removes the old
 * dots and builds new ones. Assigning currentPageIndex recolors every dot. setup paints all dots
 * in the base color, so currentPageIndex must be assigned after it for the current dot to be
 * highlighted.
 */
package net.quaravex.sttoolbox.view.general

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import net.quaravex.sttoolbox.core.DimenUtils

class PageControl : LinearLayout {

    var pageCount: Int = 0
        private set
    var dotColorResId: Int = 0
        private set
    var currentDotColorResId: Int = 0
        private set
    /**
     * An index outside 0 until pageCount matches no dot, so every dot is shown in the base color.
     */
    var currentPageIndex: Int = 0
        set(value) {
            field = value
            updateDotViews()
        }

    /**
     * Keeps the dots this control added, so a rebuild removes exactly those views.
     */
    private var dotViews: ArrayList<CircleView> = arrayListOf()

    constructor(context: Context) : super(context) {
        commonInit()
    }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        commonInit()
    }

    private fun commonInit() {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setup(pageCount: Int, dotColorResId: Int, currentDotColorResId: Int) {
        this.pageCount = pageCount
        this.dotColorResId = dotColorResId
        this.currentDotColorResId = currentDotColorResId
        createDotViews()
    }

    private fun createDotViews() {

        // When the list is empty, 0..-1 is an empty range and the loop does nothing; the same
        // holds below when pageCount is 0.
        for (i in 0..(dotViews.size - 1)) {
            removeView(dotViews[i])
        }
        dotViews.clear()

        for (i in 0..(pageCount - 1)) {
            val circleView = CircleView(context)
            // The dots are 8dp squares with a 4dp left margin on every dot except the first, so 3
            // pages take 3*8 + 2*4 = 32dp.
            val width = DimenUtils.dp2px(context, 8f).toInt()
            val height = DimenUtils.dp2px(context, 8f).toInt()
            val layoutParams = LinearLayout.LayoutParams(width, height)
            if (i > 0) {
                layoutParams.leftMargin = DimenUtils.dp2px(context, 4f).toInt()
            }
            circleView.layoutParams = layoutParams
            circleView.setStrokeColorResId(dotColorResId)
            circleView.setFillColorResId(dotColorResId)
            addView(circleView)
            dotViews.add(circleView)
        }
    }

    private fun updateDotViews() {
        for ((index, view) in dotViews.withIndex()) {
            // Stroke and fill get the same color, so each dot looks solid.
            if (index == currentPageIndex) {
                view.setStrokeColorResId(currentDotColorResId)
                view.setFillColorResId(currentDotColorResId)
            } else {
                view.setStrokeColorResId(dotColorResId)
                view.setFillColorResId(dotColorResId)
            }
        }
    }
}
