/*
 * Reads and writes calculation conditions in the calc_conditions table of the given SQLite
 * database. Reads turn each cursor row into a CalcCondition through recordFromCursor. Lists come
 * back sorted by order_no, and saveCondition appends a new condition by setting its order_no to
 * the current row count. saveCondition inserts when id is 0 and updates otherwise, writing the
 * generated ID back into the object it was given.
 */
package net.quaravex.fukurikeisan.lib.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase

import java.util.Date

import net.quaravex.fukurikeisan.lib.calculator.CalcCondition

/**
 * 計算条件データアクセスオブジェクト
 * @var db  データベース
 */

class CalcConditionDAO(private val db: SQLiteDatabase) {

    companion object {
        private const val DB_VERSION = 1

        private const val TABLE_NAME = "calc_conditions"
    }

    /**
     * IDから計算条件を検索
     * @param   id  計算条件ID
     * @return  計算条件
     */
    fun findConditionByID(id: Long): CalcCondition? {
        // The query binds the ID as a string argument, and use closes the cursor even on the early
        // return.
        db.query(
            TABLE_NAME,
            null,
            "id = ?",
            arrayOf(id.toString()),
            null,
            null,
            null
        ).use { cursor ->
            return if (cursor.moveToNext()) {
                // Only the first matching row is used, since IDs are expected to be unique.
                this.recordFromCursor(cursor)
            } else {
                null
            }
        }
    }

    /**
     * 名前から計算条件を検索
     * @param   like    名前（部分一致）
     * @return  計算条件リスト
     */
    fun findConditionsLike(like: String): List<CalcCondition> {
        val list: MutableList<CalcCondition> = mutableListOf()
        // Kotlin does not escape %, so the pattern becomes %%like%%, which SQLite treats the same
        // as a single-% substring match.
        db.query(
            TABLE_NAME,
            null,
            "name LIKE ?",
            arrayOf("%%$like%%"),
            null,
            null,
            null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                list.add(this.recordFromCursor(cursor))
            }
            return list
        }
    }

    /**
     * 始点、最大数を指定して計算条件リストを取得
     * @param   whereSQL WHERE句
     * @param   limit   最大数
     * @return  計算条件リスト
     */
    fun readConditions(whereSQL: String?, limit: Int): List<CalcCondition> {

        // A null or empty whereSQL selects every row, and any other value is inserted into the SQL
        // text as is.
        var query = if (whereSQL != null && whereSQL.isNotEmpty()) {
            "SELECT * FROM $TABLE_NAME WHERE $whereSQL"
        } else {
            "SELECT * FROM $TABLE_NAME"
        }

        query += " ORDER BY order_no"

        // A limit of 0 or less means no limit. For example, a null whereSQL with limit 5 gives
        // "SELECT * FROM calc_conditions ORDER BY order_no LIMIT 5".
        if (limit > 0) {
            query += " LIMIT $limit"
        }

        val list: MutableList<CalcCondition> = mutableListOf()

        // If reading a row throws, the stack trace is printed and the rows read so far are
        // returned, so the list may be partial.
        db.rawQuery(query, null).use { cursor ->
            try {
                while (cursor.moveToNext()) {
                    list.add(this.recordFromCursor(cursor))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return list
        }
    }

    /**
     * 計算条件の数を取得
     * @return  保存されている計算条件の数
     */
    fun countConditions(): Long {
        // longForQuery returns the first column of the first row, which here is the row count.
        return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) cnt FROM $TABLE_NAME", null)
    }

    /**
     * 計算条件を保存
     * @param   condition   計算条件
     * @return  成否
     */
    fun saveCondition(condition: CalcCondition): Boolean {
        // A new, unsaved condition is recognized by an id of 0.
        val isNew = (condition.id == 0L)
        val count = this.countConditions()
        val values = ContentValues()
        values.put("name", condition.name)
        values.put("principal", condition.principal)
        values.put("monthly_reserved_amount", condition.monthlyReservedAmount)
        values.put("annual_interest_rate", condition.annualInterestRate)
        values.put("annual_cost_rate", condition.annualCostRate)
        values.put("currency_code", condition.currencyCode)
        values.put("period", condition.period)
        if (isNew) {
            // New rows go to the end of the list. With 3 stored rows, the new one gets orderNo 3,
            // which sorts after 0, 1 and 2 if those are contiguous.
            condition.orderNo = count.toInt()
        }
        values.put("order_no", condition.orderNo)

        val now = Date()

        if (isNew) {
            values.put("created_at", now.time)
            values.put("updated_at", now.time)
            // insert returns -1 on failure, so that value ends up in condition.id and the method
            // returns false.
            condition.id = db.insert(TABLE_NAME, null, values)
            return condition.id != -1L
        } else {
            values.put("updated_at", now.time)
            // created_at is left unchanged on update. Success means at least one row with this ID
            // was changed.
            return db.update(TABLE_NAME, values, "id = ?", arrayOf(condition.id.toString())) > 0
        }
    }

    /**
     * 計算条件を削除
     * @param   id  計算条件ID
     * @return  成否
     */
    fun deleteConditionByID(id: Long): Boolean {
        // Returns false when no row had the given ID.
        val number = db.delete(TABLE_NAME, "id = ?", arrayOf(id.toString()))
        return number > 0
    }

    fun deleteAll() {
        db.delete(TABLE_NAME, null, null)
    }

    /**
     * The column order does not matter because each value is looked up by column name.
     */
    private fun recordFromCursor(cursor: Cursor): CalcCondition {
        val condition = CalcCondition()
        condition.id = cursor.getLong(cursor.getColumnIndex("id"))
        condition.name = cursor.getString(cursor.getColumnIndex("name"))
        condition.principal = cursor.getLong(cursor.getColumnIndex("principal"))
        condition.monthlyReservedAmount = cursor.getLong(cursor.getColumnIndex("monthly_reserved_amount"))
        condition.annualInterestRate = cursor.getDouble(cursor.getColumnIndex("annual_interest_rate"))
        condition.annualCostRate = cursor.getDouble(cursor.getColumnIndex("annual_cost_rate"))
        condition.period = cursor.getInt(cursor.getColumnIndex("period"))
        condition.currencyCode = cursor.getString(cursor.getColumnIndex("currency_code"))
        condition.orderNo = cursor.getInt(cursor.getColumnIndex("order_no"))
        return condition
    }

}
