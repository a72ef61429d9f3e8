package net.quaravex.sttoolbox.view.recyclerview.list

/**
 * One row of ListAdapter. rowViewType picks the holder; detailText is the subtitle or the right
 * detail, and isChecked the checkbox's state.
 */
class Row(
    val rowViewType: RowViewType,
    var text: String = "",
    var detailText: String = "",
    var isChecked: Boolean = false,
)
