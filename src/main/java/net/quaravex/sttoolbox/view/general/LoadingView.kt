/*
 * Overlay that switches between three displays: hidden, a spinner with a loading message, or a
 * stopped message with an optional reload button. startLoading, stopLoading and
 * stopLoadingWithMessage each record a State and set the visibility of the whole view and its
 * children. commonInit inflates the layout and binds the lateinit children, so every property
 * setter that touches those views works only after it has run. The view starts GONE.
 */
package net.quaravex.sttoolbox.view.general

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import net.quaravex.sttoolbox.R

open class LoadingView : FrameLayout {

    enum class State {
        NONE, LOADING, STOP_WITH_MESSAGE
    }

    private var state: State = State.NONE

    lateinit private var progressBar: ProgressBar
    lateinit private var loadingMessageLabel: TextView
    lateinit private var stopLoadingMessageLabel: TextView
    lateinit private var reloadButton: Button

    constructor(cxt : Context) : super(cxt) {
        commonInit()
    }
    constructor(cxt : Context, attributeSet: AttributeSet) : super(cxt, attributeSet) {
        // commonInit has to run before the attribute is read, because the progressBarTintColor
        // setter uses the lateinit progressBar and would throw if that were still unbound.
        commonInit()

        // custom attribute
        val typedArray = cxt.obtainStyledAttributes(attributeSet, R.styleable.STLoadingView)
        if (typedArray.hasValue(R.styleable.STLoadingView_progressBarTintColor)) {
            progressBarTintColor = typedArray.getColor(R.styleable.STLoadingView_progressBarTintColor, Color.GRAY)
        }
        typedArray.recycle()
    }

    private fun commonInit() {
        LayoutInflater.from(context).inflate(R.layout.st_loading_view, this, true)

        progressBar = findViewById(R.id.st_progressBar)
        loadingMessageLabel = findViewById(R.id.st_loadingMessageLabel)
        stopLoadingMessageLabel = findViewById(R.id.st_stopLoadingMessageLabel)
        reloadButton = findViewById(R.id.st_reloadButton)

        // Stays hidden until one of the loading or message methods makes it visible.
        visibility = View.GONE
    }

    /**
     * The initializer writes the backing field directly and skips the setter, so the gray default
     * is never applied to the drawable unless it is assigned explicitly.
     */
    var progressBarTintColor: Int = Color.GRAY
    set(value) {
        field = value
        // SRC_IN repaints the indeterminate drawable's opaque pixels in the given color and keeps
        // its alpha shape.
        progressBar.indeterminateDrawable.setColorFilter(value, PorterDuff.Mode.SRC_IN)
    }

    /**
     * As with the tint, the empty initializer does not reach the label, and only later assignments
     * change its text.
     */
    var loadingMessage: String = ""
        set(value) {
            field = value
            loadingMessageLabel.text = value
        }

    fun startLoading() {
        state = State.LOADING
        visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
        loadingMessageLabel.visibility = View.VISIBLE
        stopLoadingMessageLabel.visibility = View.GONE
        reloadButton.visibility = View.GONE
    }

    /**
     * Hides only the container and leaves the children's visibility as it was, because the next
     * start or message call sets every child again.
     */
    fun stopLoading() {
        state = State.NONE
        visibility = View.GONE
    }

    fun stopLoadingWithMessage(@StringRes messageResId: Int, messageColor: Color? = null, isVisibleReload: Boolean = false) {
        val message = context.getString(messageResId)
        stopLoadingWithMessage(message, messageColor, isVisibleReload)
    }

    fun stopLoadingWithMessage(message: String, messageColor: Color? = null, isVisibleReload: Boolean = false) {

        state = State.STOP_WITH_MESSAGE
        visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        loadingMessageLabel.visibility = View.GONE
        stopLoadingMessageLabel.visibility = View.VISIBLE
        stopLoadingMessageLabel.text = message
        // A null color falls back to the st_text color resource, so a color passed on an earlier
        // call does not carry over.
        stopLoadingMessageLabel.setTextColor(messageColor?.toArgb() ?: ContextCompat.getColor(context, R.color.st_text))
        // The reload button is hidden by default, because isVisibleReload defaults to false.
        reloadButton.visibility = if (isVisibleReload) View.VISIBLE else View.GONE
    }

    var reloadButtonTitle: String = ""
        set(value) {
            field = value
            reloadButton.text = value
        }

    fun setReloadButtonOnClickListener(listener: (() -> Unit)) {
        // Wraps the Kotlin lambda in a click listener, and any listener set earlier on the button
        // is replaced.
        reloadButton.setOnClickListener { listener() }
    }
}
