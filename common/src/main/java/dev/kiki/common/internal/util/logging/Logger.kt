/*
 * Logs a throwable's message and stack trace at error level under one tag.
 */
package dev.kiki.common.internal.util.logging

import android.util.Log

object Logger {

    const val TAG = "KikiUpdate"

    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
