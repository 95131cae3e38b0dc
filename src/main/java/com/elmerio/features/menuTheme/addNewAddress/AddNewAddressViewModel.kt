package com.elmerio.features.menuTheme.addNewAddress

import androidx.lifecycle.ViewModel
import app.cache.BranchRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class AddNewAddressViewModel(
    val branchRepository: BranchRepository,
) : ViewModel()
