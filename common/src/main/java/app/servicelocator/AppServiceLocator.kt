/*
 * String-keyed registry of shared services for the update SDK, filled by initialize with the
 * context and then the common services.
 */
package app.servicelocator

import android.app.Application
import android.content.Context
import dev.kiki.common.internal.servicelocator.CommonServiceLocator
import dev.kiki.common.internal.servicelocator.ServiceLocator

object AppServiceLocator : ServiceLocator {

    override val servicesMap: HashMap<String, Any> = hashMapOf()

    override val sdkType: String = "U"

    /**
     * register application context
     */
    private fun registerContext(context: Context) {
        // Both keys map to the same object, so either lookup finds it.
        servicesMap.apply {
            put(Context::class.java.name, context)
            put(Application::class.java.name, context)
        }
    }

    fun initialize(context: Context) {
        registerContext(context)
        initAndPutInMap(CommonServiceLocator, context)
    }
}
