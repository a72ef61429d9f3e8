/*
 * Exercises the condition DAO through withDao: inserting, updating, deleting, ordered reads and
 * name searches. The assertions show that saving a condition writes its id and order number back
 * onto the object passed in.
 */
package net.quaravex.fukurikeisan.lib.dao

import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.withDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalcConditionDAOTest {
    private fun named(name: String) = CalcCondition().apply { this.name = name }

    @Test
    fun newConditionGoesLastAndUpdateKeepsItsId() = withDao { dao ->
        val a = named("A").also { dao.saveCondition(it) }
        val b = named("B").also { assertTrue(dao.saveCondition(it)) }
        assertEquals(listOf(0, 1), listOf(a.orderNo, b.orderNo))
        val id = b.id
        b.name = "B2"
        // Saving an object that already has an id updates that row instead of adding one, so the
        // count stays at 2.
        assertTrue(dao.saveCondition(b))
        assertEquals(id, b.id)
        assertEquals(2L, dao.countConditions())
        assertEquals("B2", dao.findConditionByID(id)!!.name)
    }

    @Test
    fun deletingAMissingIdIsFalse() = withDao { dao ->
        val a = named("A").also { dao.saveCondition(it) }
        assertTrue(dao.deleteConditionByID(a.id))
        // The row is gone after the first delete, so the second delete reports false.
        assertFalse(dao.deleteConditionByID(a.id))
    }

    @Test
    fun readOrdersByOrderNoWithinLimitAndFindsLike() = withDao { dao ->
        listOf("Car", "House", "Carpet").forEach { dao.saveCondition(named(it)) }
        val house = dao.findConditionsLike("Hou").single()
        // An order number below all the others moves House to the front of the ordered read.
        house.orderNo = -1
        dao.saveCondition(house)
        // A limit of 2 leaves out Carpet, which is third in order.
        assertEquals(listOf("House", "Car"), dao.readConditions(null, 2).map { it.name })
        // Both names containing Car match. The result is sorted because the order of search
        // results is not under test.
        assertEquals(listOf("Car", "Carpet"), dao.findConditionsLike("Car").map { it.name }.sorted())
    }
}
