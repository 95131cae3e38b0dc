/*
 * Shows a sheet built from the plain tab layout with a view model of its own that holds nothing.
 * It reads no arguments and sets no listeners, so it gets no image data here.
 */
package com.elmerio.features.store.productDetails.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.EmptyViewModel
import databinding.FragmentTabBinding

/** A product's 3D image. It holds what its area gives it. */
class Image3dBottomSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
