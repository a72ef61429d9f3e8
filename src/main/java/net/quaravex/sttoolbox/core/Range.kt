package net.quaravex.sttoolbox.core

/**
 * A run of length indexes starting at location.
 */
class Range(
    var location: Int = 0,
    var length: Int = 0,
) {
    /**
     * Index of the last element: location 40, length 60 gives 99.
     */
    fun bottom(): Int {
        return location + length - 1
    }
}
