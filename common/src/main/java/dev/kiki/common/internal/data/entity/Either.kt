/*
 * Result of a fallible call: either a value or the Throwable that stopped it.
 */
package dev.kiki.common.internal.data.entity

sealed class Either<out T> {
    data class Success<out T>(val value: T) : Either<T>()
    data class Failure(val error: Throwable) : Either<Nothing>()
}
