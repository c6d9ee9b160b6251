/*
 * Builds the two repository entries for the service map, keyed by class name and both given the
 * server URL resource.
 */
package dev.kiki.common.internal.servicelocator

import android.content.Context
import dev.kiki.common.internal.update.ConfigRepository
import dev.kiki.common.internal.update.UpdateInfoRepository
import dev.kiki.update.R

object CommonServiceLocator {

    /**
     * Each call makes new repository instances.
     */
    fun createServices(context: Context): Map<String, Any> = context.getString(R.string.kiki_server_url).let {
        mapOf(ConfigRepository::class.java.name to ConfigRepository(it), UpdateInfoRepository::class.java.name to UpdateInfoRepository(it))
    }
}
