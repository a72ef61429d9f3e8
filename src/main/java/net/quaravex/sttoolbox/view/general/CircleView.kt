/*
 * Draws a filled circle with a ring just inside its edge, centered in the view and sized to the
 * shorter side. Fill color, stroke color and stroke width come from the XML attributes, if
 * present, and can be changed later through the setters. Each setter calls invalidate, so the next
 * onDraw uses the new paint. Both paints start fully transparent, so nothing shows until a color
 * is set.
 */
package net.quaravex.sttoolbox.view.general

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import net.quaravex.sttoolbox.R

class CircleView : View {

    private var fillPaint: Paint = Paint()
    private var strokePaint: Paint = Paint()

    constructor(context: Context) : super(context) {
        setupDefaultPaint()
        commonInit()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupDefaultPaint()

        // Colors replace the transparent defaults only when the attribute is present, while the
        // stroke width always comes from here and falls back to 1.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.STCircleView)
        if (typedArray.hasValue(R.styleable.STCircleView_circleFillColor)) {
            fillPaint.color = typedArray.getColor(R.styleable.STCircleView_circleFillColor, 0)
        }
        if (typedArray.hasValue(R.styleable.STCircleView_circleStrokeColor)) {
            strokePaint.color = typedArray.getColor(R.styleable.STCircleView_circleStrokeColor, 0)
        }
        strokePaint.strokeWidth = typedArray.getFloat(R.styleable.STCircleView_circleStrokeWidth, 1f)
        typedArray.recycle()
        commonInit()
    }

    private fun setupDefaultPaint() {
        fillPaint.style = Paint.Style.FILL
        // Color 0 is fully transparent ARGB, so an unset fill or stroke draws nothing visible.
        fillPaint.color = 0
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = 0
        strokePaint.strokeWidth = 1f
    }

    private fun commonInit() {
        // Clears the will-not-draw flag so that onDraw is called for this view.
        setWillNotDraw(false)
        invalidate()
    }

    fun setFillColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    fun setFillColorResId(colorResId: Int) {
        setFillColor(ContextCompat.getColor(this.context, colorResId))
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        invalidate()
    }

    fun setStrokeColorResId(colorResId: Int) {
        setStrokeColor(ContextCompat.getColor(this.context, colorResId))
    }

    fun setStrokeWidth(width: Float) {
        strokePaint.strokeWidth = width
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The radius is half the shorter side, so a 40x20 px view gets a circle of radius 10
        // centered at (20, 10).
        val radius = if (this.width < this.height) this.width / 2f else this.height / 2f
        canvas.drawCircle(this.width / 2f, this.height / 2f, radius, fillPaint)
        // The stroke is centered on its path, so shrinking the radius by the full width keeps the
        // ring inside the fill: with radius 10 and width 2 the ring spans 7 to 9.
        canvas.drawCircle(this.width / 2f, this.height / 2f, radius - strokePaint.strokeWidth, strokePaint)
    }
}
