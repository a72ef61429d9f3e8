package net.quaravex.fukurikeisan.lib.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class OpenHelper(ctx: Context, filename: String) : SQLiteOpenHelper(
    ctx, filename, null, DB_VERSION
) {

    companion object {
        /**
         * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases.
         */
        private const val DB_VERSION = 1

        fun createAppHelper(context: Context): OpenHelper {
            return OpenHelper(context, "application.db")
        }

        fun createTestHelper(context: Context): OpenHelper {
            // A separate file, so tests never touch the data in application.db.
            return OpenHelper(context, "test.db")
        }
    }

    override fun onCreate(db: SQLiteDatabase) {

    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }

}
