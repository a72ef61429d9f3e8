/*
 * Error categories that AppError maps to messages; UnknownError has no message of its own.
 */
package net.quaravex.fukurikeisan.lib.core

enum class AppErrorCode {
    UnknownError,
    NetworkError,
    CannotSaveConditionOverLimit,
    CannotSaveCondition,
}
