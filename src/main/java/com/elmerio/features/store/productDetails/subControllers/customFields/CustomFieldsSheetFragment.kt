package com.elmerio.features.store.productDetails.subControllers.customFields

import android.net.Uri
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

    /** The files picked, by the name of their field. */
    val selectedFiles = HashMap<String?, Uri>()

    val filePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) selectedFiles[selectedFieldName] = uri }

    /** Once the storage permission is granted, the file of the field [selectedFieldName] is picked. */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.all { it }) filePicker.launch("*/*")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
