package com.elmerio.features.menuTheme.branches

import app.cache.BranchRepository
import app.cache.StoreDataRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class BranchesViewModel(
    val branchRepository: BranchRepository,
    val storeDataRepository: StoreDataRepository,
) : BaseViewModel()
