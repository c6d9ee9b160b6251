/*
 * Contract for callback-based update checks, starting an update flow and a share link.
 */
package dev.kiki.update

import dev.kiki.common.UpdateInfoCallback

interface UpdateManager {
    fun checkUpdateInfo(callback: (UpdateInfoCallback) -> Unit)
    fun startUpdateFlow()
    val shareLink: String
}
