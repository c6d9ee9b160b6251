/*
 * Process-wide current locale, starting at the JVM default and read by Strings.
 */
package dev.kiki.common.internal.locale

import java.util.Locale

object LocaleManager {

    var locale: Locale = Locale.getDefault()
        private set

    fun updateLocale(newLocale: Locale) {
        locale = newLocale
    }
}
