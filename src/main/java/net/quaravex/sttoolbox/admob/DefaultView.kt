/*
 * A FrameLayout that inflates st_ad_default_view into itself and exposes its button's text through
 * message. If the STAdDefaultView defaultMessage attribute is set, it replaces the layout's button
 * text during construction.
 */
package net.quaravex.sttoolbox.admob

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import net.quaravex.sttoolbox.R

class DefaultView(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs) {

    val messageButton: Button

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.st_ad_default_view, this, true)
        this.messageButton = this.findViewById(R.id.st_messageButton)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.STAdDefaultView)
        val defaultMessage = typedArray.getString(R.styleable.STAdDefaultView_defaultMessage)
        // The attribute value has already been copied into defaultMessage, so the typed array can
        // be recycled before that value is used.
        typedArray.recycle()
        // If the attribute is missing, getString returns null and the button keeps the text from
        // the layout.
        if (defaultMessage != null) {
            this.messageButton.text = defaultMessage
        }
    }

    /**
     * ボタンに表示するメッセージ
     */
    var message: String
        get() = this.messageButton.text.toString()
        set(value) { this.messageButton.text = value }
}
