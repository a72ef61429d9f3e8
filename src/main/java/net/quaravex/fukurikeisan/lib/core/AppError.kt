/*
 * Wraps an AppErrorCode and turns it into a localized message. A lazily built map, shared by all
 * instances, links each code's enum ordinal to a string resource. getLocalizedDescription looks up
 * that resource and falls back to the unknown-error text when the code has no entry.
 */
package net.quaravex.fukurikeisan.lib.core

import android.content.Context

import net.quaravex.fukurikeisan.R

class AppError {

    companion object {
        fun getDomain(context: Context): String {
            return context.packageName + ".PSAppError"
        }

        private var messageCodeMap: HashMap<Int, Int>? = null

        private fun messageFromCode(code: AppErrorCode): Int {
            // The map is filled on first use. UnknownError is never added, so its lookup always
            // returns 0.
            if (messageCodeMap == null) {
                messageCodeMap = HashMap<Int, Int>().apply {
                    set(AppErrorCode.NetworkError.ordinal, R.string.message_AppErrorNetwork)
                    set(AppErrorCode.CannotSaveConditionOverLimit.ordinal, R.string.message_AppErrorCannotSaveCalcOverLimit)
                    set(AppErrorCode.CannotSaveCondition.ordinal, R.string.message_AppErrorCannotSaveCalc)
                }
            }

            // 未登録のコードは0（不明なエラー）
            return messageCodeMap!![code.ordinal] ?: 0
        }
    }

    private var code: AppErrorCode
    private var baseException: Exception? = null
    private var log: String? = null

    /**
     * コンストラクタ
     * @param   code    エラーコード（アプリではこれで判定）
     */
    constructor(code: AppErrorCode) {
        this.code = code
    }

    constructor(code: AppErrorCode, log: String?) {
        this.code = code
        this.log = log
    }

    /**
     * エラーメッセージを取得
     * @param   context コンテキスト
     * @return  エラーメッセージ（ローカライズ済）
     */
    fun getLocalizedDescription(context: Context): String {
        val msgCode = AppError.messageFromCode(this.code)
        // 0 means no mapping, and Android resource IDs are never 0, so it cannot clash with a real
        // string. For example, UnknownError gives 0 and so message_AppErrorUnknown.
        return if (msgCode == 0) {
            context.getString(R.string.message_AppErrorUnknown)
        } else {
            context.getString(msgCode)
        }
    }
}
