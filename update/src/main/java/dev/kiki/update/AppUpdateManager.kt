/*
 * Singleton UpdateManager whose update check and update flow both do nothing.
 */
package dev.kiki.update

import dev.kiki.common.UpdateInfoCallback

object AppUpdateManager : UpdateManager {
    /**
     * The callback is never invoked, so callers get no update info.
     */
    override fun checkUpdateInfo(callback: (UpdateInfoCallback) -> Unit) {
        // no op
    }

    override fun startUpdateFlow() {
        // no op
    }

    override val shareLink: String
        get() = ""
}
