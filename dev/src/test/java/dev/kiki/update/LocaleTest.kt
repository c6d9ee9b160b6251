/*
 * Checks that setLocale switches the default action text on the update screen; an empty title and
 * link make the screen show that localized default.
 */
package dev.kiki.update

import dev.kiki.update.internal.UpdateUiActivity
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocaleTest {

    @Test
    fun setLocaleChangesTheDefaultActionText() {
        startSdk(title = "", link = "")
        val intent = UpdateUiActivity.createIntent(RuntimeEnvironment.getApplication())
        // Each check builds a fresh activity, so its text is read again under the locale just set.
        AppUpdateManager.setLocale(Locale.GERMAN)
        assertEquals("Aktualisieren", showButton(intent).text)
        AppUpdateManager.setLocale(Locale.ENGLISH)
        assertEquals("Update", showButton(intent).text)
    }
}
