/*
 * Checks that this module's AppUpdateManager never runs the callback and reports an empty share
 * link.
 */
package dev.kiki.update

import org.junit.Assert.assertEquals
import org.junit.Test

class AppUpdateManagerTest {

    @Test
    fun callsDoNothing() {
        var called = false
        AppUpdateManager.checkUpdateInfo { called = true }
        AppUpdateManager.startUpdateFlow()
        assertEquals(false to "", called to AppUpdateManager.shareLink)
    }
}
