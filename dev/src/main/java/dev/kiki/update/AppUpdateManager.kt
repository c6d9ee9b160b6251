/*
 * A singleton entry point that takes its repositories and application context from the service
 * locator on first use. It runs config loading, update-info checks and locale changes as
 * coroutines on a main-thread scope. The first access starts a config fetch and applies the
 * context's locale without waiting for either, so calls made right afterwards may run before that
 * work finishes. Update-info results reach the caller through an UpdateInfoCallback that the
 * caller configures with a builder lambda.
 */
package dev.kiki.update

import android.app.Activity
import android.content.Context
import locator.ServiceLocatorHolder
import dev.kiki.common.UpdateInfoCallback
import dev.kiki.common.internal.data.entity.Either
import dev.kiki.common.internal.extension.getLocale
import dev.kiki.common.internal.locale.LocaleManager
import dev.kiki.common.internal.servicelocator.ServiceLocator
import dev.kiki.common.internal.update.ConfigRepository
import dev.kiki.common.internal.update.UpdateInfoRepository
import dev.kiki.common.internal.update.mapper.toUpdateInfo
import dev.kiki.common.internal.util.logging.Logger
import dev.kiki.update.internal.UpdateUiActivity
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object AppUpdateManager : UpdateManager {

    /**
     * The lookups are resolved lazily by class name, and the casts throw if the locator is not a
     * ServiceLocator or if the entry is missing.
     */
    internal val updateInfoRepository: UpdateInfoRepository by lazy {
        (ServiceLocatorHolder.serviceLocator as ServiceLocator).servicesMap[UpdateInfoRepository::class.java.name] as UpdateInfoRepository
    }
    internal val configRepository: ConfigRepository by lazy {
        (ServiceLocatorHolder.serviceLocator as ServiceLocator).servicesMap[ConfigRepository::class.java.name] as ConfigRepository
    }
    private val appContext: Context by lazy {
        (ServiceLocatorHolder.serviceLocator as ServiceLocator).servicesMap[Context::class.java.name] as Context
    }

    /**
     * MainScope runs on the main dispatcher with a SupervisorJob, so callbacks arrive on the main
     * thread and one failing launch does not cancel the others.
     */
    private val scope = MainScope()

    init {
        initialize()
        setLocale(appContext.getLocale())
    }

    private fun initialize() {
        scope.launch {
            runInitialization()
        }
    }

    private suspend fun runInitialization() {
        configRepository.getSdkConfigIfNeeded()
    }

    private suspend fun runCheckUpdateInfo(callback: UpdateInfoCallback) {
        val sdkType = (ServiceLocatorHolder.serviceLocator as ServiceLocator).sdkType
        // Exactly one callback method is invoked. Success is mapped to the public UpdateInfo type,
        // and a failure's error is passed through unchanged.
        when (val result = updateInfoRepository.getUpdateInfo(sdkType)) {
            is Either.Success -> callback.getInfoSucceed(result.value.toUpdateInfo())
            is Either.Failure -> callback.getInfoFailed(result.error)
        }
    }

    override fun checkUpdateInfo(callback: UpdateInfoCallback.() -> Unit) {
        // The caller's lambda fills in the handlers before the coroutine starts, so they are in
        // place before any result is delivered.
        UpdateInfoCallback().also { it.callback() }.let { resultCallback ->
            scope.launch {
                runCheckUpdateInfo(resultCallback)
            }
        }
    }

    override fun startUpdateFlow() {
        appContext.let {
            // The stored context can be an Activity. If that Activity is finishing, the error is
            // logged and no screen is launched.
            if (it is Activity && it.isFinishing)
                Logger.e(IllegalStateException("Application context is not valid anymore!"))
            else
                it.startActivity(UpdateUiActivity.createIntent(it))
        }
    }

    override fun getShareLink(): String = configRepository.getShareLink()

    override fun setLocale(newLocale: Locale) {
        scope.launch {
            LocaleManager.updateLocale(newLocale)
        }
    }

}
