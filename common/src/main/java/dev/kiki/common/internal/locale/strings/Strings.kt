/*
 * Looks up a string resource by its name, in the locale LocaleManager holds, through the Context
 * the shared service locator stores.
 */
package dev.kiki.common.internal.locale.strings

import android.content.Context
import android.content.res.Configuration
import dev.kiki.common.internal.locale.LocaleManager
import dev.kiki.common.internal.servicelocator.ServiceLocator
import locator.ServiceLocatorHolder

object Strings {

    fun get(key: String): String {
        val context = (ServiceLocatorHolder.serviceLocator as ServiceLocator)
            .servicesMap[Context::class.java.name] as Context
        // Only the copied configuration gets the new locale, so the app's own Context keeps its
        // settings.
        val configuration = Configuration(context.resources.configuration).apply { setLocale(LocaleManager.locale) }
        val resources = context.createConfigurationContext(configuration).resources
        // getIdentifier gives 0 for an unknown key, and getString then throws
        // Resources.NotFoundException.
        return resources.getString(resources.getIdentifier(key, "string", context.packageName))
    }
}
