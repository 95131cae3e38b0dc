/*
 * A bottom sheet that inflates the tab layout and gets its own ContactUsRestaurantViewModel, which
 * is created lazily and scoped to this sheet.
 */
package com.elmerio.features.menuTheme.contactRestaurantSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import databinding.FragmentTabBinding

/** The restaurant's contact sheet. It holds what its area gives it. */
class ContactRestaurantBottomSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, ContactUsRestaurantViewModel>() {
    override val viewModel: ContactUsRestaurantViewModel by viewModels()

    /**
     * The view is inflated unattached, so the container only supplies layout params.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
