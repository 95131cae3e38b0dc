package com.elmerio.features.menuTheme.branches

import androidx.lifecycle.ViewModel
import app.cache.BranchRepository
import app.cache.StoreDataRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class BranchesViewModel(
    val branchRepository: BranchRepository,
    val storeDataRepository: StoreDataRepository,
) : ViewModel()
