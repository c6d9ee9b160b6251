package dev.kiki.update

import dev.kiki.common.UpdateInfoCallback

/**
 * AppUpdateManager implements this and needs AppServiceLocator initialised before use.
 */
interface UpdateManager {

    /**
     * Checks for information about an update. The [callback] configures an
     * [UpdateInfoCallback] that is notified when the result is received.
     */
    fun checkUpdateInfo(callback: UpdateInfoCallback.() -> Unit)

    /**
     * This method start the flow of update.
     */
    fun startUpdateFlow()

    /**
     * Returns the share link.
     */
    fun getShareLink(): String
}
