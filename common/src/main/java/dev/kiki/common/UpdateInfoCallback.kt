/*
 * Holds the two handlers a caller sets; each defaults to doing nothing.
 */
package dev.kiki.common

class UpdateInfoCallback {
    var getInfoSucceed: (UpdateInfo) -> Unit = {}
    var getInfoFailed: (Throwable) -> Unit = {}
}
