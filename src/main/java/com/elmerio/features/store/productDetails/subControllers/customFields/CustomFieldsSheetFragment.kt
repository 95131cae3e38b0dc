package com.elmerio.features.store.productDetails.subControllers.customFields

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.productDetails.ProductDetailsViewModel
import databinding.FragmentTabBinding

/** A product's custom fields. It holds what its area gives it. */
class CustomFieldsSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, ProductDetailsViewModel>() {
    override val viewModel: ProductDetailsViewModel by viewModels()

    var selectedFieldName: String? = null

    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        TODO("I-details: once the storage permission is answered, pick the file of the field selectedFieldName")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
