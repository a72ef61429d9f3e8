/*
 * Checks that AppError maps each error code to its own localized string resource, read through the
 * test application, and that UnknownError gives the generic unknown message.
 */
package net.quaravex.fukurikeisan.lib.core

import net.quaravex.fukurikeisan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppErrorTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachCodeGivesItsMessageAndUnknownFallsBack() {
        assertEquals(app.getString(R.string.message_AppErrorNetwork), AppError(AppErrorCode.NetworkError).getLocalizedDescription(app))
        // The extra text argument does not change the message: only the code chooses it.
        assertEquals(app.getString(R.string.message_AppErrorCannotSaveCalc), AppError(AppErrorCode.CannotSaveCondition, "log").getLocalizedDescription(app))
        assertEquals(app.getString(R.string.message_AppErrorUnknown), AppError(AppErrorCode.UnknownError).getLocalizedDescription(app))
    }
}
