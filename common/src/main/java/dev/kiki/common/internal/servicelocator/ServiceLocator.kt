/*
 * A service map plus an SDK type; initAndPutInMap fills the map and then publishes this locator
 * globally.
 */
package dev.kiki.common.internal.servicelocator

import android.content.Context
import locator.ServiceLocatorHolder

interface ServiceLocator {

    val servicesMap: HashMap<String, Any>

    val sdkType: String

    fun initAndPutInMap(commonServiceLocator: CommonServiceLocator, context: Context) {
        servicesMap.putAll(commonServiceLocator.createServices(context))
        // Set after putAll, so code reading the holder finds the repositories already present.
        ServiceLocatorHolder.serviceLocator = this
    }
}
