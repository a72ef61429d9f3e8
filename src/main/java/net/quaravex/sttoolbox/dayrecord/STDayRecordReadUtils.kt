/*
 * Works out which records a paged list should hold in its cache and how that cache must change to
 * get there. calcNeedsWholeRange first picks a window of up to three pages around the current
 * position. That window is then passed to calcNeedsHeadRangeWithWholeRange and
 * calcNeedsTailRangeWithWholeRange, which compare it with the cached range in Params. They return
 * the records to load before and after the cache, and the slices to drop from its opposite end.
 * Drop ranges are offsets inside the cache starting at 0, while load ranges are absolute record
 * positions.
 */
package net.quaravex.sttoolbox.dayrecord

import net.quaravex.sttoolbox.core.Range

class STDayRecordReadUtils(
    private val params: Params,
) {
    /**
     * Inputs read by every calculation; needsRecordRange and pageSize can be replaced between
     * calls, while cachedRecordRange always refers to the same Range object.
     */
    class Params(
        val cachedRecordRange: Range,
        var needsRecordRange: Range,
        var pageSize: Int,
    ) {
        /**
         * Describes only the cached range: its location and length on one line, then bottom() on
         * the next.
         */
        override fun toString(): String {
            var ret = String.format(
                "cachedRecordRange: location:%d length:%d\n",
                cachedRecordRange.location,
                cachedRecordRange.length,
            )
            ret += String.format(
                "cachedRecordBottomOffset: %d\n",
                cachedRecordRange.bottom(),
            )
            return ret
        }
    }

    fun calcNeedsWholeRange(numberOfRecords: Int): Range {
        val ret = Range()
        ret.location = params.needsRecordRange.location - params.pageSize

        // Near the start the window is cut at 0 and keeps two pages past the needed location: with
        // pageSize 20 and location 10, the result is location 0 with length 50, or numberOfRecords
        // if that is smaller.
        if (ret.location < 0) {
            ret.location = 0
            ret.length = params.needsRecordRange.location + params.pageSize * 2

            if (ret.length > numberOfRecords) {
                ret.length = numberOfRecords
            }
        } else {
            ret.length = params.pageSize * 3

            // The end is trimmed back to numberOfRecords: with pageSize 20, location 50 and 70
            // records, the start is 30 and the length 60 shrinks by 30 + 60 - 70 = 20, giving 40.
            if (ret.location + ret.length > numberOfRecords) {
                ret.length -= (
                    ret.location +
                        ret.length - numberOfRecords
                    )
            }
        }

        return ret
    }

    /**
     * headRange holds absolute positions to load in front of the cache, and removeTailRange holds
     * an offset and length inside the cache to drop; each stays null when there is nothing to do.
     */
    class HeadRangeSet {
        var headRange: Range? = null

        var removeTailRange: Range? = null
    }

    /**
     * Sorts the window against the cache into four cases: empty cache, window starting at or after
     * the cache (both results null), window ending before the cache, and overlap.
     */
    fun calcNeedsHeadRangeWithWholeRange(needsWholeRange: Range): HeadRangeSet {
        val ret = HeadRangeSet()

        val needRight = (
            needsWholeRange.location +
                needsWholeRange.length -
                1
            )
        if (params.cachedRecordRange.length == 0) {
            ret.headRange = Range()
            ret.headRange!!.location = needsWholeRange.location
            ret.headRange!!.length = needsWholeRange.length
        } else if (needsWholeRange.location >= params.cachedRecordRange.location) {
            // Nothing to prepend.
        } else if (needRight < params.cachedRecordRange.location) {
            // No overlap. Completely replaced.
            ret.headRange = Range()
            // The window lies wholly before the cache, so all of it is loaded and every cached
            // record is dropped.
            ret.headRange!!.location = needsWholeRange.location
            ret.headRange!!.length = needsWholeRange.length

            ret.removeTailRange = Range()
            ret.removeTailRange!!.location = 0
            ret.removeTailRange!!.length = params.cachedRecordRange.length
        } else {
            // Has overlap and needsRange upper. head. A needed range that also ends below the
            // cache gets its tail from calcNeedsTailRangeWithWholeRange.
            ret.headRange = Range()
            // Only the part before the cache is loaded: with a cache at 40 of length 60 and a
            // window at 20 of length 60, headRange is 20 with length 20.
            ret.headRange!!.location = needsWholeRange.location
            ret.headRange!!.length = (
                params.cachedRecordRange.location -
                    needsWholeRange.location
                )

            ret.removeTailRange = Range()
            // The drop starts where the window ends, measured from the cache start: 20 + 60 - 40 =
            // 40 in the example above.
            ret.removeTailRange!!.location = (
                needsWholeRange.location +
                    needsWholeRange.length -
                    params.cachedRecordRange.location
                )
            ret.removeTailRange!!.length = (
                params.cachedRecordRange.bottom() -
                    needRight
                )

            // A zero or negative length becomes null, so a removal is only reported when it covers
            // records.
            if (ret.removeTailRange!!.length <= 0) {
                ret.removeTailRange = null
            }
        }

        return ret
    }

    /**
     * Counterpart of HeadRangeSet for the far end: tailRange is loaded after the cache, and
     * removeHeadRange is dropped from the front of the cache.
     */
    class TailRangeSet {
        var tailRange: Range? = null

        var removeHeadRange: Range? = null
    }

    fun calcNeedsTailRangeWithWholeRange(needsWholeRange: Range): TailRangeSet {
        val ret = TailRangeSet()

        val needRight = (
            needsWholeRange.location +
                needsWholeRange.length -
                1
            )
        val cachedRight = (
            params.cachedRecordRange.location +
                params.cachedRecordRange.length -
                1
            )
        if (params.cachedRecordRange.length == 0) {
            ret.tailRange = Range()
            ret.tailRange!!.location = needsWholeRange.location
            ret.tailRange!!.length = needsWholeRange.length
        } else if (needsWholeRange.location > cachedRight) {
            // No overlap. Completely replaced
            ret.tailRange = Range()
            // The window starts after the last cached record, so it is loaded in full and the
            // whole cache is dropped.
            ret.tailRange!!.location = needsWholeRange.location
            ret.tailRange!!.length = needsWholeRange.length

            ret.removeHeadRange = Range()
            ret.removeHeadRange!!.location = 0
            ret.removeHeadRange!!.length = params.cachedRecordRange.length
        } else if (needsWholeRange.location <= cachedRight) {
            // Has overlap and needsRange bottom.tail
            if (cachedRight < needRight) {
                // Only the records past the cache are loaded: with a cache at 40 of length 60
                // (last index 99) and a window at 60 of length 60 (last index 119), tailRange is
                // 100 with length 20.
                ret.tailRange = Range()
                ret.tailRange!!.location = params.cachedRecordRange.location +
                    params.cachedRecordRange.length
                ret.tailRange!!.length = needRight - cachedRight
            }

            if (needsWholeRange.location <= params.cachedRecordRange.location) {
                // not exceeded.
            } else {
                // The window starts inside the cache, so the records before its start are dropped
                // from the front: 60 - 40 = 20 in the example above.
                ret.removeHeadRange = Range()
                ret.removeHeadRange!!.location = 0
                ret.removeHeadRange!!.length = (
                    needsWholeRange.location -
                        params.cachedRecordRange.location
                    )
            }
        }

        return ret
    }
}
