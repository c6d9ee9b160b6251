/*
 * Loads the update record for the subclass's sdkType when the title is first read, keeps its link
 * privately, and on a click opens that link or defers to the subclass when there is none. The link
 * and the title are set in the same coroutine, so a click before the load ends sees an empty link.
 */
package dev.kiki.common.internal.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.kiki.common.internal.data.entity.Either
import dev.kiki.common.internal.servicelocator.ServiceLocator
import dev.kiki.common.internal.update.UpdateInfoRepository
import kotlinx.coroutines.launch
import locator.ServiceLocatorHolder

abstract class UpdateViewModel : ViewModel() {

    abstract val sdkType: String

    abstract fun handleActionButtonClickedWhenLinkIsEmpty()

    private var link = ""

    /** Loads the update info once, at first read; "" when that fails. */
    val actionButtonTitle: LiveData<String> by lazy {
        MutableLiveData<String>().also { title ->
            viewModelScope.launch {
                val repository = (ServiceLocatorHolder.serviceLocator as ServiceLocator)
                    .servicesMap[UpdateInfoRepository::class.java.name] as UpdateInfoRepository
                // A Failure and a missing locator entry differ: the first yields null here, the
                // second throws from the cast.
                val info = (repository.getUpdateInfo(sdkType) as? Either.Success)?.value
                link = info?.link.orEmpty()
                title.value = info?.actionButtonTitle.orEmpty()
            }
        }
    }

    fun onActionButtonClicked(context: Context) {
        // An empty link, from a failed load or a blank field, goes to the subclass;
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start the viewer.
        if (link.isEmpty()) handleActionButtonClickedWhenLinkIsEmpty()
        else context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
