/*
 * Runs the debug sample-data loader and the AppConfig save, load and reset against the test
 * application, and checks what each leaves in storage.
 */
package net.quaravex.fukurikeisan.lib.core

import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.lib.debug.DebugSampleData
import net.quaravex.fukurikeisan.storeCondition
import net.quaravex.fukurikeisan.withDao
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SampleDataAndConfigTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sampleDataReplacesStoredConditions() {
        // A row stored before the load shows that the sample data replaces existing conditions.
        // Afterwards only the twenty sample names remain, in order.
        storeCondition("Old")
        DebugSampleData.insertSampleData(app)
        // A limit of 0 still returns all twenty rows here.
        val stored = withDao { it.readConditions(null, 0) }
        val prefix = app.getString(R.string.newCalculation)
        assertEquals((1..20).map { "$prefix$it" }, stored.map { it.name })
        assertEquals(300L, stored[2].monthlyReservedAmount)
        assertEquals(0.03, stored[2].annualInterestRate, 1e-9)
    }

    @Test
    fun appConfigKeepsAndClearsItsValues() {
        val config = AppConfig()
        config.appActiveCount = 7
        config.save(app)
        val loaded = AppConfig()
        loaded.load(app)
        assertEquals(7L, loaded.appActiveCount)
        // resetAndSave clears the stored value. Loading it again into the other instance reads
        // back 0.
        config.resetAndSave(app)
        loaded.load(app)
        assertEquals(0L, loaded.appActiveCount)
    }
}
