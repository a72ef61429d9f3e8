/*
 * Draws the general views into bitmaps and checks their pixels, child counts and visibility.
 * Native graphics mode is switched on so that drawing produces real pixels. Each view is measured
 * and laid out at an exact size before it is drawn.
 */
package net.quaravex.sttoolbox.view.general

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat
import net.quaravex.sttoolbox.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GeneralViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun color(resId: Int) = ContextCompat.getColor(context, resId)

    /**
     * Drawing needs a size, so the view is measured to exact dimensions and placed at the origin.
     */
    private fun layOut(view: View, width: Int, height: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
    }

    /**
     * Draws the whole view into a fresh bitmap of the view's size and returns one pixel as a
     * packed ARGB int.
     */
    private fun pixel(view: View, x: Int, y: Int): Int {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(x, y)
    }

    @Test
    fun pageControlHasOneDotPerPageAndColoursTheCurrentOne() {
        val pageControl = PageControl(context)
        // All three dots take the first colour except the one at currentPageIndex, which takes the
        // second.
        pageControl.setup(3, R.color.st_disabledText, R.color.st_link)
        pageControl.currentPageIndex = 2
        layOut(pageControl, 100, 20)
        assertEquals(3, pageControl.childCount)
        // Each dot is sampled at its own centre.
        val dots = (0 until 3).map { pageControl.getChildAt(it).let { dot -> pixel(dot, dot.width / 2, dot.height / 2) } }
        assertEquals(listOf(color(R.color.st_disabledText), color(R.color.st_disabledText), color(R.color.st_link)), dots)
        // A new setup rebuilds the dots.
        pageControl.setup(2, R.color.st_disabledText, R.color.st_link)
        // The second setup removes the old three dots rather than adding two more.
        assertEquals(2, pageControl.childCount)
    }

    @Test
    fun iconTextDetailViewHidesAnEmptyDetail() {
        val view = IconTextDetailView(context)
        val detail = view.findViewById<View>(R.id.st_detailTextLabel)
        view.setDetailText("12 MB")
        assertEquals(View.VISIBLE, detail.visibility)
        view.setDetailText("")
        // An empty detail text hides the label entirely.
        assertEquals(View.GONE, detail.visibility)
    }

    @Test
    fun circleViewDrawsItsFillAndRing() {
        val view = CircleView(context)
        view.setFillColorResId(R.color.st_link)
        view.setStrokeColorResId(R.color.st_text)
        view.setStrokeWidth(4f)
        layOut(view, 48, 48)
        // The centre of the view shows the fill colour.
        assertEquals(color(R.color.st_link), pixel(view, 24, 24))
        // The ring is centred 4 px inside the edge.
        assertEquals(color(R.color.st_text), pixel(view, 44, 24))
        // The corner lies outside the circle, so it stays fully transparent.
        assertEquals(0, pixel(view, 1, 1))
    }
}
