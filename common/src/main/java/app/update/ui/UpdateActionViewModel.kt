/*
 * Update view model for SDK type "U" that logs an error when the action link is empty.
 */
package app.update.ui

import dev.kiki.common.internal.ui.UpdateViewModel
import dev.kiki.common.internal.util.logging.Logger

class UpdateActionViewModel : UpdateViewModel() {

    override val sdkType: String = "U"

    override fun handleActionButtonClickedWhenLinkIsEmpty() =
        Logger.e(IllegalStateException("KIKI: Action Button Link in update sdk is empty!"))
}
