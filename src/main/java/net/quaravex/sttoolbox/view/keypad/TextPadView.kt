/*
 * Shows an overlay with a text field and Done and Cancel buttons over a dimming button, sliding
 * the content panel down from above when animated. present stores a listener, fills the field with
 * the cursor at the end and raises the soft keyboard. Each of the three buttons ends in
 * performComplete, which hides the overlay and reports the field's text with whether it was
 * cancelled. dismiss clears the listener, so a second tap during the fade-out reports nothing.
 */
package net.quaravex.sttoolbox.view.keypad

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import net.quaravex.sttoolbox.R

/**
 * An overlay that edits one line of text, shown the same way as DecimalKeypadView.
 */
class TextPadView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val overlapButton: Button
    private val contentBGView: View
    private val editText: EditText
    private val doneButton: Button
    private val cancelButton: Button

    private var listener: Listener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.st_text_pad_view, this, true)

        overlapButton = findViewById(R.id.st_overlapButton)
        contentBGView = findViewById(R.id.st_contentBGView)
        editText = findViewById(R.id.st_editText)
        doneButton = findViewById(R.id.st_doneButton)
        cancelButton = findViewById(R.id.st_cancelButton)

        overlapButton.setBackgroundColor(ContextCompat.getColor(context, R.color.st_disabledBG))
        // Tapping the dimmed overlay behaves the same as Cancel.
        overlapButton.setOnClickListener { performComplete(true) }
        doneButton.setOnClickListener { performComplete(false) }
        cancelButton.setOnClickListener { performComplete(true) }

        // Stays hidden until present() is called.
        visibility = View.INVISIBLE
    }

    fun present(text: String, animated: Boolean, listener: Listener) {
        this.listener = listener
        editText.setText(text)
        // Puts the cursor after the last character.
        editText.setSelection(text.length)

        if (animated) {
            overlapButton.alpha = 0.0f
            // Starts one panel height above its resting place and slides down to zero.
            contentBGView.translationY = -contentBGView.height.toFloat()
            visibility = View.VISIBLE
            // ViewPropertyAnimator keeps its listener between animations, so this removes the one
            // dismiss left; otherwise the end of the fade-in would hide the overlay again.
            overlapButton.animate().setDuration(ANIM_DURATION).alpha(1.0f).setListener(null)
            contentBGView.animate().setDuration(ANIM_DURATION).translationY(0.0f).setListener(null)
        } else {
            overlapButton.alpha = 1.0f
            visibility = View.VISIBLE
        }

        // The field takes focus first so the keyboard shown next serves it.
        editText.requestFocus()
        inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun dismiss(animated: Boolean) {
        // Uses the field's window token, so the keyboard hides before the overlay does.
        inputMethodManager().hideSoftInputFromWindow(editText.windowToken, 0)
        if (animated) {
            // The view turns invisible only when the fade ends or is cancelled, so it stays
            // visible and touchable while fading.
            overlapButton.animate().setDuration(ANIM_DURATION).alpha(0.0f).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.INVISIBLE
                }
                override fun onAnimationCancel(animation: Animator) {
                    visibility = View.INVISIBLE
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // The panel slides back up by its own height; its animator has no listener, as the
            // overlay's fade handles hiding.
            contentBGView.animate().setDuration(ANIM_DURATION).translationY(-contentBGView.height.toFloat())
        } else {
            visibility = View.INVISIBLE
        }
        // Cleared at once, even while the fade-out still runs.
        this.listener = null
    }

    private fun performComplete(isCancelled: Boolean) {
        // Read before dismiss, which clears the listener.
        val listener = this.listener
        dismiss(true)
        // Dismissing leaves the field's content alone, so this reports the edited text.
        listener?.onComplete(editText.text.toString(), isCancelled)
    }

    private fun inputMethodManager(): InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    interface Listener {
        /**
         * isCancelled is true when the edit was cancelled; the caller then keeps its old text.
         */
        fun onComplete(text: String, isCancelled: Boolean)
    }

    companion object {
        /**
         * Milliseconds, used for both the fade and the slide.
         */
        private const val ANIM_DURATION = 200L
    }
}
