/*
 * Provides the full-width flat button used as the call-to-action view of the update screen, and
 * sets its label. The view model comes from the hosting activity, so this fragment shares update
 * state with that activity's other fragments.
 */
package app.update.ui

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import dev.kiki.common.internal.locale.strings.Strings
import dev.kiki.common.internal.ui.UpdateFragment
import dev.kiki.update.R

internal class ActionButtonFragment : UpdateFragment<AppCompatButton>() {

    /**
     * Scoped to the activity's ViewModelStore, so the same instance survives this fragment being
     * recreated and is shared with every fragment of that activity.
     */
    override val viewModel: UpdateActionViewModel by createViewModelLazy(
        UpdateActionViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    override fun getActionView(): AppCompatButton {
        val style = R.style.KikiStyle_Button

        return AppCompatButton(ContextThemeWrapper(requireContext(), style), null, style).apply {
            gravity = Gravity.CENTER
            background = ContextCompat.getDrawable(requireContext(), R.drawable.kiki_selector_button_flat_fullsize)
            // getDimension returns pixels as a float; toInt truncates any fractional part.
            minHeight = requireContext().resources.getDimension(R.dimen.kiki_default_button_height).toInt()

            val layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // The same margin is used on all four sides.
            val margin = requireContext().resources.getDimension(R.dimen.kiki_default_margin).toInt()
            layoutParams.setMargins(margin, margin, margin, margin)
            this.layoutParams = layoutParams
        }
    }

    override fun updateActionButtonTitle(label: String) {
        // A blank label falls back to the localized default text, so an empty string from the view
        // model never leaves the button empty.
        callToActionView.text = label.ifEmpty { Strings.get("kiki_update_action") }
    }

}
