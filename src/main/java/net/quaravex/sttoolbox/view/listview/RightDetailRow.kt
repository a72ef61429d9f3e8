package net.quaravex.sttoolbox.view.listview

/**
 * The texts of a RightDetailRowView: the label on the left and the value on the right.
 */
class RightDetailRow(var text: String = "", var detailText: String = "")
