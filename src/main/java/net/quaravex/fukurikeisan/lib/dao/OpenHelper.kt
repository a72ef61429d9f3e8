/*
 * Opens the app's SQLite database file through SQLiteOpenHelper at schema version 1. Two factory
 * methods choose either the app database filename or the test database filename from AppConsts.
 */
package net.quaravex.fukurikeisan.lib.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import net.quaravex.fukurikeisan.AppConsts

class OpenHelper(ctx: Context, filename: String) : SQLiteOpenHelper(
    ctx, filename, null, DB_VERSION
) {

    companion object {
        private const val DB_VERSION = 1

        /**
         * Use this one for app data. createTestHelper opens a separate file, so tests do not touch
         * app data.
         */
        fun createAppHelper(context: Context): OpenHelper {
            return OpenHelper(context, AppConsts.APP_DATABASE_FILENAME)
        }

        fun createTestHelper(context: Context): OpenHelper {
            return OpenHelper(context, AppConsts.TEST_DATABASE_FILENAME)
        }
    }

    override fun onCreate(db: SQLiteDatabase) {

    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }

}
