/*
 * Builds the update screen's call-to-action button in code as a full-width, flat-styled button and
 * sets its label, using a default string when none is given. Its view model is scoped to the
 * hosting activity, not the fragment.
 */
package app.update.ui

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import dev.kiki.common.internal.ui.UpdateFragment
import dev.kiki.update.R

class ActionButtonFragment : UpdateFragment<AppCompatButton>() {

    override fun getActionView(): AppCompatButton {
        // Wrapping the context in the button style as a theme lets the button's attributes resolve
        // against that style.
        val context = ContextThemeWrapper(requireContext(), R.style.KikiStyle_Button)
        return AppCompatButton(context, null, R.style.KikiStyle_Button).apply {
            gravity = Gravity.CENTER
            background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.kiki_selector_button_flat_fullsize
                )
            minHeight = requireContext().resources
                .getDimension(R.dimen.kiki_default_button_height).toInt()
            // FrameLayout params: full parent width, content height, and the default margin on all
            // four sides.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                val defaultMargin =
                    requireContext().resources.getDimension(R.dimen.kiki_default_margin)
                        .toInt()
                it.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin)
            }
        }
    }

    // Shared with the hosting activity
    override val viewModel: UpdateActionViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun updateActionButtonTitle(label: String) {
        // An empty label, for example "", shows the default action text instead of a blank button.
        callToActionView.text = label.ifEmpty {
            getString(R.string.kiki_update_action)
        }
    }
}
