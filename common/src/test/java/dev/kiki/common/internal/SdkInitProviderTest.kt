/*
 * Checks that creating SdkInitProvider fills AppServiceLocator with the Application under both
 * Context and Application keys plus one instance of each repository, and publishes the locator in
 * ServiceLocatorHolder.
 */
package dev.kiki.common.internal

import android.app.Application
import android.content.Context
import app.servicelocator.AppServiceLocator
import dev.kiki.common.internal.update.ConfigRepository
import dev.kiki.common.internal.update.UpdateInfoRepository
import locator.ServiceLocatorHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SdkInitProviderTest {

    @Test
    fun startRegistersTheContextAndTheCommonServices() {
        Robolectric.setupContentProvider(SdkInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // Repositories are swapped for their classes because distinct instances compare by
        // identity; the app entry stays as is.
        val services = AppServiceLocator.servicesMap.mapValues { (_, service) -> if (service == app) app else service.javaClass }
        val repositories = listOf(ConfigRepository::class.java, UpdateInfoRepository::class.java)
        // The map must match exactly, so any extra or missing service entry fails.
        assertEquals(mapOf(Context::class.java.name to app, Application::class.java.name to app) + repositories.associateBy { it.name }, services)
        assertEquals(AppServiceLocator, ServiceLocatorHolder.serviceLocator)
    }
}
