/*
 * Returns the first locale in the Context's current resource configuration.
 */
package dev.kiki.common.internal.extension

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

fun Context.getLocale(): Locale = ConfigurationCompat.getLocales(resources.configuration)[0]
