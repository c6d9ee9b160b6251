/*
 * Singleton entry point of the update SDK that fetches update info, opens the update screen and
 * returns the share link. Its repositories and context are looked up lazily in AppServiceLocator's
 * map, so AppServiceLocator.initialize must register them before first use. Creating the object
 * starts an SDK config fetch. All coroutines run on a main-thread scope, so callbacks arrive on
 * the main thread.
 */
package dev.kiki.update

import android.app.Activity
import android.content.Context
import app.servicelocator.AppServiceLocator
import dev.kiki.common.UpdateInfoCallback
import dev.kiki.common.internal.data.entity.Either
import dev.kiki.common.internal.update.ConfigRepository
import dev.kiki.common.internal.update.UpdateInfoRepository
import dev.kiki.common.internal.update.mapper.toUpdateInfo
import dev.kiki.common.internal.util.logging.Logger
import dev.kiki.update.internal.UpdateUiActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object AppUpdateManager : UpdateManager {

    /**
     * If the map has no entry for this key, the cast throws on first access.
     */
    private val updateInfoRepository: UpdateInfoRepository by lazy {
        AppServiceLocator.servicesMap[UpdateInfoRepository::class.java.name] as UpdateInfoRepository
    }

    private val configRepository: ConfigRepository by lazy {
        AppServiceLocator.servicesMap[ConfigRepository::class.java.name] as ConfigRepository
    }

    private val context: Context by lazy {
        AppServiceLocator.servicesMap[Context::class.java.name] as Context
    }

    private val scope = MainScope()

    init {
        fetchSdkConfig()
    }

    private fun fetchSdkConfig() {
        scope.launch {
            configRepository.getSdkConfigIfNeeded()
        }
    }

    override fun checkUpdateInfo(callback: UpdateInfoCallback.() -> Unit) {
        val updateInfoCallback = UpdateInfoCallback().apply(callback)
        scope.launch {
            // On success the value is mapped to the public update info type; on failure the error
            // is passed through unchanged.
            when (val result =
                updateInfoRepository.getUpdateInfo(AppServiceLocator.sdkType)) {
                is Either.Success -> updateInfoCallback.getInfoSucceed(result.value.toUpdateInfo())
                is Either.Failure -> updateInfoCallback.getInfoFailed(result.error)
            }
        }
    }

    override fun startUpdateFlow() {
        context.also {
            // A context that is not an activity always starts the screen; an activity context does
            // so only while it is not finishing.
            if (it !is Activity || !it.isFinishing) {
                it.startActivity(UpdateUiActivity.createIntent(it))
            } else {
                Logger.e(IllegalStateException("Application context is not valid anymore!"))
            }
        }
    }

    override fun getShareLink(): String {
        return configRepository.getShareLink()
    }
}
