package com.elmerio.features.menuTheme.addNewAddress

import app.cache.BranchRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class AddNewAddressViewModel(
    val branchRepository: BranchRepository,
) : BaseViewModel()
