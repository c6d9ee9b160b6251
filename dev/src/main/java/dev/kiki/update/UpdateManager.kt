/*
 * The public contract for checking update info, launching the update screen, reading the share
 * link and changing the locale.
 */
package dev.kiki.update

import dev.kiki.common.LocaleAware
import dev.kiki.common.UpdateInfoCallback
import java.util.Locale

interface UpdateManager : LocaleAware {

    fun checkUpdateInfo(callback: UpdateInfoCallback.() -> Unit)

    fun startUpdateFlow()

    fun getShareLink(): String

    fun setLocale(newLocale: Locale)

}
