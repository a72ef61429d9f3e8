/*
 * Checks that the launcher intent points at CalcListActivity and that launching leaves the app
 * database with no conditions, then that running AppLaunchManager again keeps a row that is
 * already stored. countConditions opens a fresh helper on each call and closes the database
 * through use.
 */
package net.quaravex.fukurikeisan

import net.quaravex.fukurikeisan.activity.list.CalcListActivity
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.lib.dao.CalcConditionDAO
import net.quaravex.fukurikeisan.lib.dao.OpenHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppLaunchTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun countConditions() =
        OpenHelper.createAppHelper(app).writableDatabase.use { CalcConditionDAO(it).countConditions() }

    @Test
    fun launcherStartsListOnCopiedEmptyDatabase() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launch intent comes from the manifest's launcher entry, so this checks the manifest
        // as well.
        assertEquals(CalcListActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(CalcListActivity::class.java, intent).setup()
        assertEquals(0L, countConditions())
    }

    @Test
    fun secondLaunchKeepsStoredRows() {
        // A row is saved before the second AppLaunchManager run; a count of 1 afterwards shows the
        // run left the existing database in place.
        OpenHelper.createAppHelper(app).writableDatabase.use { CalcConditionDAO(it).saveCondition(CalcCondition()) }
        AppLaunchManager.execute(app)
        assertEquals(1L, countConditions())
    }
}
