package net.quaravex.sttoolbox.database.dao

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Runs a block in one database transaction. T only names what the caller works with; run returns
 * whatever the block returns.
 */
class Transaction<T> {

    /**
     * Commits when the block completes and rolls back when it throws (the exception goes on to
     * the caller). The helper's database is closed either way.
     */
    fun <R> run(helper: SQLiteOpenHelper, block: (SQLiteDatabase) -> R): R {
        val db = helper.writableDatabase
        db.beginTransaction()
        try {
            val result = block(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
            helper.close()
        }
    }
}
