/*
 * Base update screen that wraps a subclass-supplied action view in a FrameLayout, sends its clicks
 * to the view model and shows the title the view model publishes. callToActionView is set in
 * onCreateView, which Android calls before onViewCreated, so the click listener there can use it.
 */
package dev.kiki.common.internal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

abstract class UpdateFragment<T : View> : Fragment() {

    abstract val viewModel: UpdateViewModel

    lateinit var callToActionView: T
        private set

    abstract fun getActionView(): T

    abstract fun updateActionButtonTitle(label: String)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply {
            callToActionView = getActionView()
            addView(callToActionView)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        callToActionView.setOnClickListener { viewModel.onActionButtonClicked(requireContext()) }
        // Reading actionButtonTitle here starts the load; viewLifecycleOwner stops updates once
        // the view is destroyed.
        viewModel.actionButtonTitle.observe(viewLifecycleOwner) { updateActionButtonTitle(it) }
    }
}
