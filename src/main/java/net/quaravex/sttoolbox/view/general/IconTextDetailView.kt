/*
 * Compound row that inflates a layout holding an icon, a main label and a detail label, then
 * forwards each setter to the matching child view. Both constructors inflate with attachToRoot
 * true, so the inflated views become children of this layout, and then look them up by id. The
 * detail label collapses whenever its text is empty.
 */
package net.quaravex.sttoolbox.view.general

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import net.quaravex.sttoolbox.R

class IconTextDetailView : LinearLayout {


    private val iconView: ImageView
    private val textLabel: TextView
    private val detailTextLabel: TextView

    constructor(context: Context) : super(context) {
        // Inflation must come before the findViewById calls below, because the ids exist only in
        // the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.st_icon_text_detail_view, this, true)
        iconView = findViewById(R.id.st_iconView)
        textLabel = findViewById(R.id.st_textLabel)
        detailTextLabel = findViewById(R.id.st_detailTextLabel)
        commonInit()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.st_icon_text_detail_view, this, true)
        iconView = findViewById(R.id.st_iconView)
        textLabel = findViewById(R.id.st_textLabel)
        detailTextLabel = findViewById(R.id.st_detailTextLabel)
        commonInit()
    }

    private fun commonInit() {
    }

    fun setIconResId(resId: Int) {
        iconView.setImageResource(resId)
    }

    fun setText(text: String) {
        textLabel.text = text
    }

    fun setDetailText(text: String) {
        detailTextLabel.text = text
        // An empty string makes the label GONE so it takes no space, while any non-empty text,
        // even a single space, shows it again.
        detailTextLabel.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
    }

}
