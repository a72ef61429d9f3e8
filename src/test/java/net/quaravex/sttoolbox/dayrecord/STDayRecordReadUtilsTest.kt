/*
 * Checks how STDayRecordReadUtils works out which records to load and which cached ones to drop as
 * the position moves. The helper builds the params from a cached range, a one-record position and,
 * as the first test's name states, a page size of 20. The head and tail calculations then compare
 * the needed range with the cache. Loaded ranges are given as record positions, while removal
 * ranges are offsets within the cache.
 */
package net.quaravex.sttoolbox.dayrecord

import net.quaravex.sttoolbox.core.Range
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class STDayRecordReadUtilsTest {

    private fun utils(cacheLocation: Int, cacheLength: Int, position: Int) =
        STDayRecordReadUtils(STDayRecordReadUtils.Params(Range(cacheLocation, cacheLength), Range(position, 1), 20))

    private fun str(range: Range?) = range?.let { "${it.location}+${it.length}" }

    @Test
    fun wholeRangeIsAPageBeforeAndTwoAfterClippedToTheRecords() {
        // Position 50 needs one page before it and two after: it starts at 50 - 20 = 30 and runs
        // for 3 × 20 = 60 records.
        assertEquals("30+60", str(utils(0, 0, 50).calcNeedsWholeRange(200)))
        // Clipped at the start: the cut part is not added after.
        assertEquals("0+45", str(utils(0, 0, 5).calcNeedsWholeRange(200)))
        // Only 30 records exist, so the 45 is cut again, to 30.
        assertEquals("0+30", str(utils(0, 0, 5).calcNeedsWholeRange(30)))
        // Clipped at the end.
        assertEquals("30+40", str(utils(0, 0, 50).calcNeedsWholeRange(70)))
    }

    @Test
    fun emptyCacheLoadsTheWholeRangeAtHeadAndTail() {
        // With an empty cache, each side returns the whole needed range to load and nothing to
        // drop.
        val utils = utils(0, 0, 50)
        val head = utils.calcNeedsHeadRangeWithWholeRange(Range(30, 60))
        val tail = utils.calcNeedsTailRangeWithWholeRange(Range(30, 60))
        assertEquals(listOf("30+60", null), listOf(str(head.headRange), str(head.removeTailRange)))
        assertEquals(listOf("30+60", null), listOf(str(tail.tailRange), str(tail.removeHeadRange)))
    }

    @Test
    fun noOverlapReplacesTheWholeCache() {
        // Needed 0..59 above the cache 100..159, then 200..259 below it.
        val head = utils(100, 60, 20).calcNeedsHeadRangeWithWholeRange(Range(0, 60))
        // The removal range 0+60 covers all 60 cached records, so the cache is emptied and
        // refilled.
        assertEquals(listOf("0+60", "0+60"), listOf(str(head.headRange), str(head.removeTailRange)))
        val tail = utils(100, 60, 220).calcNeedsTailRangeWithWholeRange(Range(200, 60))
        assertEquals(listOf("200+60", "0+60"), listOf(str(tail.tailRange), str(tail.removeHeadRange)))
    }

    @Test
    fun overlapAboveLoadsTheHeadAndDropsTheCachedTail() {
        // Cache 40..99, needed 20..79: load 20..39, drop cache offsets 40..59.
        val utils = utils(40, 60, 40)
        val head = utils.calcNeedsHeadRangeWithWholeRange(Range(20, 60))
        assertEquals(listOf("20+20", "40+20"), listOf(str(head.headRange), str(head.removeTailRange)))
        val tail = utils.calcNeedsTailRangeWithWholeRange(Range(20, 60))
        // The needed range ends at 79, inside the cache, so there is nothing after the cache to
        // load or drop.
        assertEquals(listOf(null, null), listOf(str(tail.tailRange), str(tail.removeHeadRange)))
        // Ending with the cache leaves its tail in place.
        assertEquals(null, utils.calcNeedsHeadRangeWithWholeRange(Range(20, 80)).removeTailRange)
        // Needed 20..119 around the cache: load 20..39 before it and 100..119 after it.
        val around = utils.calcNeedsHeadRangeWithWholeRange(Range(20, 100))
        // The needed range runs past the cache's end, so no cached record falls outside it and no
        // tail is dropped. The part after the cache comes from the tail calculation.
        assertEquals(listOf("20+20", null), listOf(str(around.headRange), str(around.removeTailRange)))
        assertEquals("100+20", str(utils.calcNeedsTailRangeWithWholeRange(Range(20, 100)).tailRange))
    }

    @Test
    fun overlapBelowLoadsTheTailAndDropsTheCachedHead() {
        // Cache 40..99, needed 60..119: load 100..119, drop cache offsets 0..19.
        val utils = utils(40, 60, 80)
        val tail = utils.calcNeedsTailRangeWithWholeRange(Range(60, 60))
        // Cache positions 40..59 are dropped as offsets 0..19, and 100..119 is loaded after the
        // cache's end at 99.
        assertEquals(listOf("100+20", "0+20"), listOf(str(tail.tailRange), str(tail.removeHeadRange)))
        val head = utils.calcNeedsHeadRangeWithWholeRange(Range(60, 60))
        // The needed range starts at 60, inside the cache, so the head side has nothing to load or
        // drop.
        assertEquals(listOf(null, null), listOf(str(head.headRange), str(head.removeTailRange)))
    }
}
