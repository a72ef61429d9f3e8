/*
 * Row layout kinds; ListAdapter uses each ordinal as its view-type number.
 */
package net.quaravex.sttoolbox.view.recyclerview.list

enum class RowViewType {
    BASIC,
    SUBTITLE,
    RIGHT_DETAIL,
    CHECKBOX,
}
